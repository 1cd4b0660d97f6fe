/*
 * Checks the aggregator template catalogue of the data retrieval service. It counts the unfiltered
 * list, compares each entry's name with its single lookup by id, and checks that an input
 * description filters the list by what the template accepts.
 */
package de.daltalix.junior.resultaggregators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.ResultAggregatorTemplateType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.junior.dataretrieval.DataRetrievalServiceSkeleton;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ResultAggregatorCatalogueTest {

	private final DataRetrievalServiceSkeleton dr = new DataRetrievalServiceSkeleton();

	private static Set<Integer> ids(List<ResultAggregatorTemplateType> templates) {
		// Absolute values merge an id with its negation, so the set counts templates regardless of
		// sign.
		return templates.stream().map(t -> Math.abs(t.getID())).collect(Collectors.toSet());
	}

	@Test
	void catalogueListsEveryTemplateAndFiltersByInput() throws Exception {
		List<ResultAggregatorTemplateType> all = dr.getResultAggregators(0, null, null);
		// 29 matches the ids 101 to 129 declared in ResultAggregatorRulesTest.
		assertEquals(29, ids(all).size());
		for (ResultAggregatorTemplateType template : all) {
			assertEquals(template.getName(), dr.getResultAggregatorInfo(template.getID()).getName());
		}

		// The input describes team rows with one result each, which TEAM_TO_ATHLETES accepts and
		// TO_TEAM does not.
		ResultTableType teamInput = new ResultTableType();
		teamInput.setTeam(true);
		teamInput.setResultsPerRow(1);
		Set<Integer> forTeams = ids(dr.getResultAggregators(0, null, teamInput));
		assertTrue(forTeams.contains(108)); // Mannschaft -> Athleten
		assertFalse(forTeams.contains(101)); // Athleten -> Mannschaft
	}
}
