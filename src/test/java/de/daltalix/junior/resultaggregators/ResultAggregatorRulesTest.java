/*
 * Tests each scoring template through the services. The helper aggregate from TestCompetition
 * creates an aggregator on a discipline or on another aggregator, and table reads its result table
 * into a map from athlete or team index to displayed strings. Results are entered per athlete
 * index and attempt, with setResult or the results helper. Aggregators are stacked where a rule
 * needs it, e.g. ranks feeding penalty conversions, penalties feeding a bonus, and team rows
 * feeding TEAM_TO_ATHLETES.
 */
package de.daltalix.junior.resultaggregators;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.aggregate;
import static de.daltalix.junior.TestCompetition.distance;
import static de.daltalix.junior.TestCompetition.info;
import static de.daltalix.junior.TestCompetition.resultTable;
import static de.daltalix.junior.TestCompetition.time;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.TestCompetition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Year;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The scoring rules (TemplateAggregatorStore ids) as the program joins them: an aggregator created by
 * assignResultAggregator on a discipline (or another aggregator) of {@link TestCompetition}, its table read by
 * getResultTable. Tables are compared as "a&lt;athlete index&gt;" / "t&lt;team index&gt;" -&gt; results in attempt order:
 * "9.1s" time, "4.5" distance/points, "#2" rank, "-" empty, info name (DISQ, NA...), age label (W12).
 */
class ResultAggregatorRulesTest {

	/**
	 * 29 consecutive template ids from 101 to 129, the same count the catalogue test expects.
	 */
	private static final int TO_TEAM = 101, BEST_N = 102, TO_RANK = 103, SUM = 104, RANK_TO_PENALTY = 105,
			FIRST_LAST_N = 106, RANK_TO_PENALTY_MAX = 107, TEAM_TO_ATHLETES = 108, FILTER_GENDER = 109, FILTER_AGE = 110,
			RANK_TO_PENALTY_DLV = 111, WALDENBUCH_POINTS = 112, RANK_TO_PENALTY_DLV_EXT = 113, LINEAR_SCALING = 114,
			BEST_LT_N = 115, INTERMEDIATE_RANKING = 116, COUNT_VALID = 117, FILTER_AGE_CLASS = 118,
			FILTER_AGE_RANGE = 119, AGE_LABEL = 120, BONUS_TIME = 121, PENALTY_TIME = 122, TO_EXT_RANK = 123,
			BEST_LT_N_WITH_INFO = 124, SUM_INFO_AWARE = 125, DLO_POINTS = 126, COMPLETED_ONLY = 127, AVG = 128,
			TO_RANK_DISQ = 129;

	@Test
	void filtersKeepTheAthletesOfAGenderAgeOrAgeClass() throws Exception {
		TestCompetition c = new TestCompetition("AggFilter");
		AgeClassType u14 = c.addAgeClass("U14");
		// The fifth athlete (index 4) is a girl born 2012 in a new U14 team, two years older than
		// the generated athletes.
		int older = c.addAthlete(c.addTeam(u14, 0), GenderType.FEMALE, 2012);
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3, older);
		c.setResult(disc, 1, time(9.1));
		// age in the year of the competition (today)
		int age = Year.now().getValue() - 2014;

		// Parameter "1" keeps the girls a1, a3 and a4, and "-1" keeps the boys a0 and a2, as the
		// AGE_LABEL line confirms.
		assertEquals(Map.of("a1", List.of("9.1s"), "a3", List.of("-"), "a4", List.of("-")),
				table(c, aggregate(FILTER_GENDER, disc, "1")));
		assertEquals(Set.of("a0", "a2"), table(c, aggregate(FILTER_GENDER, disc, "-1")).keySet());
		// An exact age of age + 2 keeps only a4. The range age..age + 1 keeps the four generated
		// athletes, and the age class filter takes the id of U14.
		assertEquals(Set.of("a4"), table(c, aggregate(FILTER_AGE, disc, "" + (age + 2))).keySet());
		assertEquals(Set.of("a0", "a1", "a2", "a3"),
				table(c, aggregate(FILTER_AGE_RANGE, disc, "" + age, "" + (age + 1))).keySet());
		assertEquals(Set.of("a4"), table(c, aggregate(FILTER_AGE_CLASS, disc, "" + u14.getAgeClassId())).keySet());
		assertEquals(Map.of("a0", List.of("M" + age), "a1", List.of("W" + age), "a2", List.of("M" + age), "a3",
				List.of("W" + age), "a4", List.of("W" + (age + 2))), table(c, aggregate(AGE_LABEL, disc)));
	}

	@Test
	void completedOnlyTakesTheDisciplinesWithAllResults() throws Exception {
		TestCompetition c = new TestCompetition("AggCompleted");
		int complete = c.addDiscipline("Weit", false).getDisciplineId();
		int open = c.addDiscipline("Wurf", false).getDisciplineId();
		c.assignToDiscipline(complete, 0, 1, 2, 3);
		c.assignToDiscipline(open, 0, 1, 2, 3);
		for (int a = 0; a < 4; a++)
			c.setResult(complete, a, distance(3 + a));
		c.setResult(open, 0, distance(20));
		// The second discipline is connected as a second input, after the aggregator was created
		// on the first.
		int agg = aggregate(COMPLETED_ONLY, complete);
		CM.connectProviderToResultAggregator(agg, open);

		// Only a0 has a result in "Wurf", so that discipline is left out and only "Weit" remains
		// (3 to 6).
		assertEquals(Map.of("a0", List.of("3"), "a1", List.of("4"), "a2", List.of("5"), "a3", List.of("6")),
				table(c, agg));
		for (int a = 1; a < 4; a++)
			c.setResult(open, a, distance(20 + a));
		// both complete: the columns of both (in the order of the connected inputs, a set)
		assertEquals(Map.of("a0", Set.of("3", "20"), "a1", Set.of("4", "21"), "a2", Set.of("5", "22"), "a3",
				Set.of("6", "23")), table(c, agg).entrySet().stream()
						.collect(Collectors.toMap(Map.Entry::getKey, e -> Set.copyOf(e.getValue()))));
	}

	@Test
	void rowSumsAveragesAndCountsOfValuedResults() throws Exception {
		TestCompetition c = new TestCompetition("AggSum");
		int disc = c.addDiscipline("Weit", false, 3).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2);
		results(c, disc, 0, distance(2), distance(4), distance(6));
		results(c, disc, 1, distance(1.5), info(ResultInfo.DISQ), distance(2.5));
		results(c, disc, 2, info(ResultInfo.NA));

		// values summed, info results skipped unless there is no value
		assertEquals(Map.of("a0", List.of("12"), "a1", List.of("4"), "a2", List.of("NA")), table(c, aggregate(SUM, disc)));
		// an info result decides the row
		assertEquals(Map.of("a0", List.of("12"), "a1", List.of("DISQ"), "a2", List.of("NA")),
				table(c, aggregate(SUM_INFO_AWARE, disc)));
		// Counts the results with a value: 3, 2 (DISQ does not count) and 0.
		assertEquals(Map.of("a0", List.of("3"), "a1", List.of("2"), "a2", List.of("0")),
				table(c, aggregate(COUNT_VALID, disc)));
		Map<String, List<String>> avg = table(c, aggregate(AVG, disc));
		// 12 / 3 = 4. For a1 the DISQ decides the row, as with SUM_INFO_AWARE.
		assertEquals(List.of("4"), avg.get("a0"));
		assertEquals(List.of("DISQ"), avg.get("a1"));
	}

	@Test
	void bestAndFirstOrLastAttempts() throws Exception {
		TestCompetition c = new TestCompetition("AggBest");
		int disc = c.addDiscipline("Lauf", true, 3).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2);
		results(c, disc, 0, time(9), time(8), time(8.5));
		results(c, disc, 1, time(9.5), info(ResultInfo.DISQ));

		// missing places: the worst time of the table + 0.01
		assertEquals(Map.of("a0", List.of("8s", "8.5s"), "a1", List.of("9.5s", "9.51s"), "a2", List.of("9.51s", "9.51s")),
				table(c, aggregate(BEST_N, disc, "2")));
		// missing places stay empty; N linked to the number of attempts
		assertEquals(Map.of("a0", List.of("8s", "8.5s"), "a1", List.of("9.5s", "-"), "a2", List.of("-", "-")),
				table(c, aggregate(BEST_LT_N, disc, "#Versuche-1")));
		assertEquals(Map.of("a0", List.of("8s", "8.5s"), "a1", List.of("9.5s", "DISQ"), "a2", List.of("-", "-")),
				table(c, aggregate(BEST_LT_N_WITH_INFO, disc, "2")));
		assertEquals(Map.of("a0", List.of("9s", "8s"), "a1", List.of("9.5s", "DISQ"), "a2", List.of("-", "-")),
				table(c, aggregate(FIRST_LAST_N, disc, "2")));
		assertEquals(Map.of("a0", List.of("8s", "8.5s"), "a1", List.of("DISQ", "-"), "a2", List.of("-", "-")),
				table(c, aggregate(FIRST_LAST_N, disc, "-2")));
	}

	@Test
	void teamResultOfTheBestMembersGoesBackToEveryMember() throws Exception {
		TestCompetition c = new TestCompetition("AggTeam");
		int disc = c.addDiscipline("Weit", false).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		c.setResult(disc, 0, distance(3));
		c.setResult(disc, 1, distance(4));
		c.setResult(disc, 2, distance(2.5));
		c.setResult(disc, 3, info(ResultInfo.DISQ));

		// Athletes 0 and 1 form team 0 and athletes 2 and 3 form team 1, as the tables show. The
		// two best members per team: t0 4 and 3; t1 2.5, and the DISQ leaves the second place
		// empty.
		int teams = aggregate(TO_TEAM, disc, "2");
		assertEquals(Map.of("t0", List.of("4", "3"), "t1", List.of("2.5", "-")), table(c, teams));
		assertEquals(Map.of("a0", List.of("4", "3"), "a1", List.of("4", "3"), "a2", List.of("2.5", "-"), "a3",
				List.of("2.5", "-")), table(c, aggregate(TEAM_TO_ATHLETES, teams)));
	}

	@Test
	void ranksBecomePenaltyTimes() throws Exception {
		TestCompetition c = new TestCompetition("AggPenaltyRank");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		c.setResult(disc, 0, info(ResultInfo.DISQ));
		c.setResult(disc, 1, time(9.8));
		c.setResult(disc, 2, time(9.1));
		c.setResult(disc, 3, time(9.8));

		int ranks = aggregate(TO_RANK_DISQ, disc);
		// Ties share a place (9.8 -> #2 twice), and DISQ keeps its info instead of a place.
		assertEquals(Map.of("a0", List.of("DISQ"), "a1", List.of("#2"), "a2", List.of("#1"), "a3", List.of("#2")),
				table(c, ranks));
		// 2 s per place; without a place: the place behind the 4 rows
		assertEquals(Map.of("a0", List.of("8s"), "a1", List.of("2s"), "a2", List.of("0s"), "a3", List.of("2s")),
				table(c, aggregate(RANK_TO_PENALTY, ranks, "2")));
		// at most 1.5 s, also without a place
		assertEquals(Map.of("a0", List.of("1.5s"), "a1", List.of("1.5s"), "a2", List.of("0s"), "a3", List.of("1.5s")),
				table(c, aggregate(RANK_TO_PENALTY_MAX, ranks, "2", "1.5")));
		// DLV table (place 1: 0 s, 2: 2 s ... last 20 s); without a place the last value or the parameter
		assertEquals(Map.of("a0", List.of("20s"), "a1", List.of("2s"), "a2", List.of("0s"), "a3", List.of("2s")),
				table(c, aggregate(RANK_TO_PENALTY_DLV, ranks)));
		assertEquals(Map.of("a0", List.of("15s"), "a1", List.of("2s"), "a2", List.of("0s"), "a3", List.of("2s")),
				table(c, aggregate(RANK_TO_PENALTY_DLV_EXT, ranks, "15")));
	}

	@Test
	void rankingsWithTieBreakAndIntermediateStandings() throws Exception {
		TestCompetition c = new TestCompetition("AggRanking");
		int disc = c.addDiscipline("Lauf", true, 2).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		results(c, disc, 0, time(10));
		results(c, disc, 1, time(10), time(11));
		results(c, disc, 2, time(9), time(12.5));

		// first result, ties share the place; without a first result no place
		assertEquals(Map.of("a0", List.of("#2"), "a1", List.of("#2"), "a2", List.of("#1"), "a3", List.of("-")),
				table(c, aggregate(TO_EXT_RANK, disc, "0")));
		// the following results break the tie
		assertEquals(Map.of("a0", List.of("#3"), "a1", List.of("#2"), "a2", List.of("#1"), "a3", List.of("-")),
				table(c, aggregate(TO_EXT_RANK, disc, "1")));
		// more valued results first, then their sum
		assertEquals(Map.of("a0", List.of("#3"), "a1", List.of("#1"), "a2", List.of("#2"), "a3", List.of("-")),
				table(c, aggregate(INTERMEDIATE_RANKING, disc)));
	}

	@Test
	void pointsTablesAndLinearScaling() throws Exception {
		TestCompetition c = new TestCompetition("AggPoints");
		int sprint = c.addDiscipline("50m", true).getDisciplineId();
		int jump = c.addDiscipline("Weit", false).getDisciplineId();
		c.assignToDiscipline(sprint, 0, 1, 2, 3);
		c.assignToDiscipline(jump, 0, 1);
		c.setResult(sprint, 0, info(ResultInfo.DISQ));
		c.setResult(sprint, 1, time(9.8));
		c.setResult(sprint, 2, time(9.1));
		c.setResult(sprint, 3, time(9.8));
		c.setResult(jump, 0, distance(3.5));
		c.setResult(jump, 1, distance(3));

		// times stay times, places become points (higher is better)
		assertEquals(Map.of("a0", List.of("DISQ"), "a1", List.of("20.6s"), "a2", List.of("19.2s"), "a3", List.of("20.6s")),
				table(c, aggregate(LINEAR_SCALING, sprint, "2", "1")));
		// -rank + 5: #1 -> 4 and #2 -> 3. a0's 1 corresponds to rank 4 in the TO_RANK table.
		assertEquals(Map.of("a0", List.of("1"), "a1", List.of("3"), "a2", List.of("4"), "a3", List.of("3")),
				table(c, aggregate(LINEAR_SCALING, aggregate(TO_RANK, sprint), "-1", "5")));
		// Waldenbuch table 1 (50 m: 9.1 s -> 3, slower than 9.7 s -> 0), table 2 (long jump: 3.3 m -> 6, 3.0 m -> 5)
		assertEquals(Map.of("a0", List.of("DISQ"), "a1", List.of("0"), "a2", List.of("3"), "a3", List.of("0")),
				table(c, aggregate(WALDENBUCH_POINTS, sprint, "1")));
		assertEquals(Map.of("a0", List.of("6"), "a1", List.of("5")), table(c, aggregate(WALDENBUCH_POINTS, jump, "2")));
		// national table: run (50 / t - 3.79) / 0.0069, hand timing t + 0.24; jump (sqrt(m) - 1.15028) / 0.00219
		assertEquals(Map.of("a0", List.of("DISQ"), "a1", List.of("190"), "a2", List.of("247"), "a3", List.of("190")),
				table(c, aggregate(DLO_POINTS, sprint, "1", "0")));
		// 9.1 + 0.24 = 9.34 gives 226.57, and the fraction is dropped to 226.
		assertEquals(List.of("226"), table(c, aggregate(DLO_POINTS, sprint, "1", "1")).get("a2"));
		// Trace: sqrt(3.5) = 1.8708 gives 329.02 -> 329; sqrt(3) = 1.7321 gives 265.65 -> 265.
		assertEquals(Map.of("a0", List.of("329"), "a1", List.of("265")), table(c, aggregate(DLO_POINTS, jump, "9", "0")));
	}

	@Test
	void penaltiesAndBonusChangeTheTime() throws Exception {
		TestCompetition c = new TestCompetition("AggBonus");
		int disc = c.addDiscipline("Parcours", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2);
		c.setResult(disc, 0, time(9));
		ResultType twoPenalties = time(9);
		// The PENALTY_2 type marks two penalties on the 9 s time.
		twoPenalties.setType(ResultValueType.PENALTY_2);
		c.setResult(disc, 1, twoPenalties);
		c.setResult(disc, 2, info(ResultInfo.DISQ));

		int penalties = aggregate(PENALTY_TIME, disc, "1.5");
		// Two penalties at 1.5 s each: 9 + 3 = 12. The bonus below subtracts 0.5 from the penalty
		// table's times, not from the raw ones.
		assertEquals(Map.of("a0", List.of("9s"), "a1", List.of("12s"), "a2", List.of("DISQ")), table(c, penalties));
		assertEquals(Map.of("a0", List.of("8.5s"), "a1", List.of("11.5s"), "a2", List.of("DISQ")),
				table(c, aggregate(BONUS_TIME, penalties, "0.5")));
	}

	@Test
	void invalidParametersAndInputsAreRefused() throws Exception {
		TestCompetition c = new TestCompetition("AggRefused");
		int disc = c.addDiscipline("Weit", false).getDisciplineId();

		// TEAM_TO_ATHLETES needs team rows, and a discipline supplies athlete rows.
		TestCompetition.assertFails(KnownExceptions.RESULT_INPUT_TYPE_NOT_SUPPORTED_P1,
				() -> aggregate(TEAM_TO_ATHLETES, disc));
	}

	/** enters the results of the athlete (index) for the attempts 1, 2... */
	private static void results(TestCompetition c, int disciplineId, int athlete, ResultType... results) throws Exception {
		for (int attempt = 1; attempt <= results.length; attempt++)
			c.setResult(disciplineId, athlete, attempt, results[attempt - 1]);
	}

	/** the table of the result provider as the client reads it, see the class comment */
	private static Map<String, List<String>> table(TestCompetition c, int providerId) throws Exception {
		// A LinkedHashMap keeps the keys in the order the rows arrive; each key collects its
		// results in row order. An id that is not among c.athletes or c.teams gets index -1
		// ("a-1"), and team rows use the first id of getTeamId.
		Map<String, List<String>> rows = new LinkedHashMap<>();
		for (AssignedResultType r : resultTable(providerId)) {
			String key = r.getAthleteId() != null
					? "a" + c.athletes.stream().map(AthleteType::getAthleteId).toList().indexOf(r.getAthleteId())
					: "t" + c.teams.stream().map(TeamType::getTeamId).toList().indexOf(r.getTeamId().get(0));
			rows.computeIfAbsent(key, k -> new ArrayList<>()).add(show(r));
		}
		return rows;
	}

	private static String show(AssignedResultType r) {
		return switch (r.getType()) {
		case TIME -> number(r.getTimeInSeconds()) + "s";
		case DISTANCE -> number(r.getDistanceInMeter());
		case RANK -> "#" + r.getRank();
		// result id 1: no result (as the clients read it)
		case INFO -> Integer.valueOf(1).equals(r.getResultId()) ? "-" : r.getInfo().name();
		case INFO_STRING -> r.getInfoString();
		// Other types, such as penalty results, show their type and the time.
		default -> r.getType() + " " + number(r.getTimeInSeconds());
		};
	}

	private static String number(double value) {
		// Rounds to three decimals half-up and drops trailing zeros, so 12.000 shows as "12" and a
		// sum like 9.509999... shows as "9.51".
		return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
