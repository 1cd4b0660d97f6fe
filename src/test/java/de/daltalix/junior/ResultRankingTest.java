package de.daltalix.junior;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.info;
import static de.daltalix.junior.TestCompetition.resultTable;
import static de.daltalix.junior.TestCompetition.time;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultValueType;

import jakarta.xml.ws.Holder;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Ranks of a discipline as the clients read them: the result table of the ranking aggregator on the discipline.
 */
class ResultRankingTest {

	/** template id of ResAggToRank ("Rangfolge auswerten") in TemplateAggregatorStore */
	private static final int TO_RANK = 103;

	@Test
	void disqualifiedAthleteIsRankedLast() throws Exception {
		TestCompetition c = new TestCompetition("Ranking");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		ResultAggregatorInstanceInfoType aggInfo = new ResultAggregatorInstanceInfoType();
		aggInfo.setTemplateID(TO_RANK);
		aggInfo.getConnectedAggregators().add(disc);
		Holder<ResultAggregatorInstanceType> ranking = new Holder<>();
		CM.assignResultAggregator(aggInfo, false, ranking, new Holder<>());

		c.setResult(disc, 0, info(ResultInfo.DISQ));
		c.setResult(disc, 1, time(9.8));
		c.setResult(disc, 2, time(9.1));
		c.setResult(disc, 3, time(9.8));

		List<AssignedResultType> rows = resultTable(ranking.value.getID());
		// equal times share a rank, the next one is skipped; the disqualified athlete comes last
		Map<Integer, Integer> rankOfAthlete = rows.stream()
				.collect(Collectors.toMap(AssignedResultType::getAthleteId, AssignedResultType::getRank));
		assertEquals(Map.of(c.athleteId(2), 1, c.athleteId(1), 2, c.athleteId(3), 2, c.athleteId(0), 4), rankOfAthlete);
		assertEquals(c.athleteId(2), rows.get(0).getAthleteId());
		assertEquals(c.athleteId(0), rows.get(3).getAthleteId());
		assertTrue(rows.stream().allMatch(r -> r.getType() == ResultValueType.RANK));
	}
}
