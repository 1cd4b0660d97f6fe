/*
 * Tests how cups join two competitions. It sets them up with the cup setup service and reads them
 * back with the cup retrieval service, working on fixture competitions from TestCompetition. Each
 * test first creates its competitions and any extra athletes, teams, age classes or results. It
 * then creates a cup with `createCup`, which assigns the competitions. Only after that does it
 * read cup items: athletes, teams and age classes come back split into a completed list and a
 * pending list. The cup result table needs a set order of steps. Per-discipline aggregators are
 * promoted to the cup before the aggregator that combines them is created, as `cupTable` does.
 */
package de.daltalix.junior.cup;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.DA;
import static de.daltalix.junior.TestCompetition.resultTable;
import static de.daltalix.junior.TestCompetition.time;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daltalix.daltalix.junior.AgeClassInfoType;
import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.CompetitionAthleteType;
import de.daltalix.daltalix.junior.CupAgeClassType;
import de.daltalix.daltalix.junior.CupAthleteType;
import de.daltalix.daltalix.junior.CupInfoDataType;
import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.daltalix.junior.CupTeamType;
import de.daltalix.daltalix.junior.FinisherType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.TeamInfoDataType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.TestCompetition;
import de.daltalix.junior.cupretrieval.CupRetrievalServiceSkeleton;
import de.daltalix.junior.cupsetup.CupSetupServiceSkeleton;

import jakarta.xml.ws.Holder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Cups over two competitions, set up and read through the two cup services as the desktop client does.
 */
class CupTest {

	/**
	 * Both service instances are shared by every test. Each test builds its own competitions and
	 * its own cup, so assertions only look at items of that cup.
	 */
	private static final CupSetupServiceSkeleton CS = new CupSetupServiceSkeleton();
	private static final CupRetrievalServiceSkeleton CR = new CupRetrievalServiceSkeleton();

	/** template id of ResAggFirstLastN ("Erste/letzte %1 Versuche") in TemplateAggregatorStore */
	private static final int FIRST_N = 106;

	/**
	 * Creates a named cup with its two participation thresholds and then assigns the given
	 * competitions by id. `onlyFinishersCountInTheCup` shows what the thresholds do: with 2 and 2
	 * over two competitions, an athlete or team seen in only one competition is not a finisher.
	 */
	private static int createCup(int minTeams, int minAthletes, TestCompetition... comps) throws Exception {
		CupInfoDataType info = new CupInfoDataType();
		info.setName(TestCompetition.uniqueName("Cup"));
		info.setMinTeamParticipations(minTeams);
		info.setMinAthleteParticipations(minAthletes);
		// The cup id returned here is needed by every later setup and retrieval call.
		int cup = CS.createCup(info).getCupID();
		List<Integer> ids = new ArrayList<>();
		for (TestCompetition c : comps)
			ids.add(c.id());
		// Assigning a competition that already belongs to the cup fails with
		// COMP_ALREADY_ASSIGNED_CUP_P2, as `secondItemOfTheSameCompetitionIsRefused` checks.
		CS.assignCompetitions(cup, ids);
		return cup;
	}

	/**
	 * Creates an aggregator instance from a template. Its inputs are discipline ids or other
	 * aggregator ids. The new instance comes back in the `created` holder, and its id is returned.
	 */
	private static int aggregator(int template, String param, Integer... inputs) throws Exception {
		ResultAggregatorInstanceInfoType info = new ResultAggregatorInstanceInfoType();
		info.setTemplateID(template);
		info.getConnectedAggregators().addAll(List.of(inputs));
		// Exactly one parameter is added, filling the template's single %1 placeholder; for
		// FIRST_N, "1" takes the first result and "2" the first two.
		info.getParameters().add(param);
		Holder<ResultAggregatorInstanceType> created = new Holder<>();
		CM.assignResultAggregator(info, true, created, new Holder<>());
		return created.value.getID();
	}

	/**
	 * The cup's result table as a client builds it: per discipline an aggregator (first result), promoted to a cup
	 * aggregator, and one aggregator over both taking their two results.
	 *
	 * @return ids of the two promoted aggregators and of the cup table
	 */
	private static List<Integer> cupTable(int cup, int disc1, int disc2) throws Exception {
		// Each per-discipline aggregator takes the first result of its discipline, so one value
		// per athlete reaches the cup level.
		int agg1 = aggregator(FIRST_N, "1", disc1);
		int agg2 = aggregator(FIRST_N, "1", disc2);
		// Promotion happens before the combining aggregator exists. `getCupAggregators` later
		// returns these two as roots, each with the combining aggregator as its only output
		// connection.
		CS.promoteToCupAggregator(agg1, cup, false);
		CS.promoteToCupAggregator(agg2, cup, false);
		// The combining aggregator takes up to two results over both inputs. An athlete who ran in
		// both competitions gets two values, for example 9.75 and 10.5 in the first test.
		return List.of(agg1, agg2, aggregator(FIRST_N, "2", agg1, agg2));
	}

	/**
	 * The retrieval call fills two holders: cup athletes whose matching is completed, and cup
	 * athletes left for review. The flag picks which list is returned.
	 */
	private static List<CupAthleteType> cupAthletes(int cup, boolean completed) throws Exception {
		Holder<List<CupAthleteType>> done = new Holder<>();
		Holder<List<CupAthleteType>> pending = new Holder<>();
		CR.getCupAthletes(cup, null, null, done, pending);
		return completed ? done.value : pending.value;
	}

	/** full name -> ids of the competition athletes assigned to that cup athlete */
	private static Map<String, Set<Integer>> byName(List<CupAthleteType> cupAthletes) {
		// `Collectors.toMap` throws IllegalStateException on duplicate keys, so two cup athletes
		// with the same full name in one list make the test fail. A null given name becomes the
		// text "null" through string concatenation, which is why the tests expect "null Beispiel".
		return cupAthletes.stream().collect(Collectors.toMap(
				a -> a.getName().getGivenName() + " " + a.getName().getSurName(),
				a -> a.getAssignedAthletes().stream().map(CompetitionAthleteType::getAthlete)
						.map(at -> at.getAthleteId()).collect(Collectors.toSet())));
	}

	/** cup athlete id of the competition athlete */
	private static int cupAthleteOf(int cup, int athleteId) throws Exception {
		// Searches the completed list first, then the pending one. `orElseThrow` raises
		// NoSuchElementException when no cup athlete holds the competition athlete.
		List<CupAthleteType> all = new ArrayList<>(cupAthletes(cup, true));
		all.addAll(cupAthletes(cup, false));
		return all.stream().filter(a -> a.getAssignedAthletes().stream()
				.anyMatch(ca -> ca.getAthlete().getAthleteId() == athleteId)).findFirst().orElseThrow().getAthleteId();
	}

	private static Map<String, Integer> teamsByName(List<CupTeamType> teams) {
		// Maps each cup team name to the number of competition teams assigned to it; duplicate
		// names fail as in `byName`.
		return teams.stream().collect(Collectors.toMap(CupTeamType::getName, t -> t.getAssignedTeams().size()));
	}

	private static Map<String, Integer> ageClassesByName(List<CupAgeClassType> ageClasses) {
		// Same shape as `teamsByName`, for age classes.
		return ageClasses.stream().collect(Collectors.toMap(CupAgeClassType::getName, a -> a.getAssignedAgeClasses().size()));
	}

	/**
	 * Adds a male athlete born 2014 with a single bib to the competition's first team and first
	 * club. Tests use the same bib in both competitions to show that bibs do not decide the
	 * matching.
	 */
	private static int addAthlete(TestCompetition c, int bib, String given, String sur) throws Exception {
		AthleteInfoDataType info = new AthleteInfoDataType();
		AthleteNameType name = new AthleteNameType();
		name.setGivenName(given);
		name.setSurName(sur);
		info.setName(name);
		info.setGender(GenderType.MALE);
		info.setYearOfBirth(2014);
		info.getBib().add(bib);
		return DA.addAthlete(info, c.teams.get(0).getTeamId(), c.id(), false, c.clubs.get(0).getClubId()).getAthleteId();
	}

	private static void addTeam(TestCompetition c, String name) throws Exception {
		TeamInfoDataType info = new TeamInfoDataType();
		info.setName(name);
		// The team goes into the competition's fixture age class.
		DA.addTeam(info, c.ageClass.getAgeClassId(), null);
	}

	private static void addAgeClass(TestCompetition c, String name) throws Exception {
		AgeClassInfoType info = new AgeClassInfoType();
		info.setName(name);
		CM.createAgeClass(info, c.id());
	}

	@Test
	void cupListsAthleteOfBothCompetitionsOnceWithBothResults() throws Exception {
		TestCompetition c1 = new TestCompetition("CupA");
		TestCompetition c2 = new TestCompetition("CupB");
		int disc1 = c1.addDiscipline("50m", true).getDisciplineId();
		int disc2 = c2.addDiscipline("50m", true).getDisciplineId();
		c1.assignToDiscipline(disc1, 0, 1);
		c2.assignToDiscipline(disc2, 0);
		c1.setResult(disc1, 0, time(10.5));
		c1.setResult(disc1, 1, time(11.25));
		c2.setResult(disc2, 0, time(9.75));
		int cup = createCup(1, 1, c1, c2);
		List<Integer> aggs = cupTable(cup, disc1, disc2);

		// the same athlete of both competitions is one cup athlete; nobody else is doubled
		Map<String, Set<Integer>> athletes = byName(cupAthletes(cup, true));
		// Four distinct full names in the completed list means the athlete present in both
		// competitions was merged and no other athlete got a second entry.
		assertEquals(4, athletes.size());
		assertEquals(Set.of(c1.athleteId(0), c2.athleteId(0)), athletes.get("Given11 Sur11"));
		// the client finds the cup table below the promoted aggregators
		List<AggregatorTreeNodeType> roots = CR.getCupAggregators(cup);
		// Only the two promoted aggregators are roots; the combining one is reached through their
		// output connections.
		assertEquals(Set.of(aggs.get(0), aggs.get(1)), roots.stream().map(AggregatorTreeNodeType::getID).collect(Collectors.toSet()));
		for (AggregatorTreeNodeType root : roots)
			assertEquals(List.of(aggs.get(2)), root.getOutputConnections().stream().map(AggregatorTreeNodeType::getID).toList());

		// Rows of the cup table are keyed by cup athlete id, not competition athlete id; only TIME
		// rows are kept and grouped per athlete.
		Map<Integer, List<Double>> times = resultTable(aggs.get(2)).stream()
				.filter(r -> r.getType() == ResultValueType.TIME).collect(Collectors.groupingBy(
						AssignedResultType::getAthleteId, Collectors.mapping(AssignedResultType::getTimeInSeconds, Collectors.toList())));
		int shared = cupAthleteOf(cup, c1.athleteId(0));
		// Times are sorted because the order of the two results is not asserted. The shared cup
		// athlete has 9.75 from the second competition and 10.5 from the first; athlete 1 of the
		// first competition has only 11.25. Athletes without results have no rows.
		assertEquals(Map.of(shared, List.of(9.75, 10.5), cupAthleteOf(cup, c1.athleteId(1)), List.of(11.25)),
				times.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().stream().sorted().toList())));
	}

	@Test
	void itemsAreMatchedAcrossCompetitionsByName() throws Exception {
		TestCompetition c1 = new TestCompetition("MatchA");
		TestCompetition c2 = new TestCompetition("MatchB");
		// Bibs 5 and 6 are reused across the two competitions for differently named athletes, so
		// matching is shown not to follow bibs.
		int max1 = addAthlete(c1, 5, "Maximilian", "Mustermann");
		int maxTypo = addAthlete(c2, 5, "Maximilian", "Musterman");
		int maxCase = addAthlete(c2, 6, "maximilian", "Mustermann");
		int erika = addAthlete(c1, 6, "Erika", "Beispiel");
		int otto = addAthlete(c2, 7, "Otto", "Anders");
		// siblings of Erika without given name
		int noGiven1 = addAthlete(c1, 8, null, "Beispiel");
		int noGiven2 = addAthlete(c2, 8, null, "Beispiel");
		addTeam(c1, "Lauftreff Nord");
		addTeam(c2, "Lauftreff-Nord");
		addAgeClass(c1, "U14");
		addAgeClass(c2, "u14");
		int cup = createCup(1, 1, c1, c2);

		// equal: assigned and completed
		Map<String, Set<Integer>> completed = byName(cupAthletes(cup, true));
		// The fixture athletes match exactly across both competitions and are completed.
		assertEquals(Set.of("Given11 Sur11", "Given12 Sur12", "Given21 Sur21", "Given22 Sur22", "null Beispiel"), completed.keySet());
		assertEquals(Set.of(noGiven1, noGiven2), completed.get("null Beispiel"));
		assertEquals(Set.of(c1.athleteId(3), c2.athleteId(3)), completed.get("Given22 Sur22"));
		// similar: the closest one is assigned but left for review; the others and different ones are kept apart
		assertEquals(Map.of("Maximilian Mustermann", Set.of(max1, maxCase), "Maximilian Musterman", Set.of(maxTypo),
				"Erika Beispiel", Set.of(erika), "Otto Anders", Set.of(otto)), byName(cupAthletes(cup, false)));

		Holder<List<CupTeamType>> doneTeams = new Holder<>();
		Holder<List<CupTeamType>> pendingTeams = new Holder<>();
		CR.getCupTeams(cup, null, doneTeams, pendingTeams);
		// Fixture teams match exactly and are completed with two competition teams each.
		// "Lauftreff-Nord" is joined to "Lauftreff Nord" but left pending.
		assertEquals(Map.of("Team 1", 2, "Team 2", 2), teamsByName(doneTeams.value));
		assertEquals(Map.of("Lauftreff Nord", 2), teamsByName(pendingTeams.value));

		// age classes are matched by their exact name only
		Holder<List<CupAgeClassType>> doneAcs = new Holder<>();
		Holder<List<CupAgeClassType>> pendingAcs = new Holder<>();
		CR.getCupAgeClasses(cup, doneAcs, pendingAcs);
		assertEquals(Map.of("U12", 2), ageClassesByName(doneAcs.value));
		// U14 and u14 differ only in case, yet they stay two pending cup age classes, each with
		// one competition age class.
		assertEquals(Map.of("U14", 1, "u14", 1), ageClassesByName(pendingAcs.value));

		// assigning to the cup athlete it belongs to changes nothing
		int erikaCup = cupAthleteOf(cup, erika);
		CS.assignCompItemToCupMaster(CupItemType.ATHLETE, List.of(erika), erikaCup);
		assertEquals(erikaCup, cupAthleteOf(cup, erika));
		// the user joins what was kept apart; the emptied cup athlete disappears
		CS.assignCompItemToCupMaster(CupItemType.ATHLETE, List.of(otto), erikaCup);
		assertEquals(Map.of("Maximilian Mustermann", Set.of(max1, maxCase), "Maximilian Musterman", Set.of(maxTypo),
				"Erika Beispiel", Set.of(erika, otto)), byName(cupAthletes(cup, false)));
	}

	@Test
	void onlyFinishersCountInTheCup() throws Exception {
		TestCompetition c1 = new TestCompetition("FinA");
		TestCompetition c2 = new TestCompetition("FinB");
		// Otto exists only in the second competition, so he has one participation against a
		// threshold of 2.
		int once = addAthlete(c2, 5, "Otto", "Anders");
		addTeam(c2, "Nur Einmal");
		int disc1 = c1.addDiscipline("50m", true).getDisciplineId();
		int disc2 = c2.addDiscipline("50m", true).getDisciplineId();
		c1.assignToDiscipline(disc1, 0);
		c2.assignToDiscipline(disc2, 0);
		TestCompetition.DS.assignAthleteToHeat(once, null, disc2, 1, false);
		c1.setResult(disc1, 0, time(10.5));
		c2.setResult(disc2, 0, time(9.75));
		// the athlete only in the second competition (bib 5)
		DA.setResult(disc2, 5, false, null, null, null, null, time(8.5), 1, new Holder<>(), new Holder<>(), new Holder<>());
		int cup = createCup(2, 2, c1, c2);

		// two participations make a finisher, one does not
		Holder<List<FinisherType>> finishers = new Holder<>();
		CR.getFinisherAthletes(cup, finishers, new Holder<>(), new Holder<>(), new Holder<>());
		// The four fixture athletes appear in both competitions and are finishers; Otto is not.
		assertEquals(Set.of("Sur11", "Sur12", "Sur21", "Sur22"),
				finishers.value.stream().map(f -> f.getAthlete().getName().getSurName()).collect(Collectors.toSet()));
		Holder<List<CupTeamType>> teams = new Holder<>();
		CR.getFinisherTeams(cup, teams, new Holder<>(), new Holder<>());
		// The team "Nur Einmal" exists only in the second competition and is missing from the
		// finisher teams.
		assertEquals(Set.of("Team 1", "Team 2"), teams.value.stream().map(CupTeamType::getName).collect(Collectors.toSet()));

		// the cup table leaves out the non-finisher's result
		Set<Integer> rowsOf = resultTable(cupTable(cup, disc1, disc2).get(2)).stream()
				.map(AssignedResultType::getAthleteId).collect(Collectors.toSet());
		// Only athlete 0 of each competition has a result, and Otto's 8.5 is dropped, so the table
		// has exactly one row.
		assertEquals(Set.of(cupAthleteOf(cup, c1.athleteId(0))), rowsOf);
	}

	@Test
	void secondItemOfTheSameCompetitionIsRefused() throws Exception {
		TestCompetition c1 = new TestCompetition("RefA");
		TestCompetition c2 = new TestCompetition("RefB");
		int cup = createCup(1, 1, c1, c2);
		// The competition is already part of the cup from `createCup`.
		TestCompetition.assertFails(KnownExceptions.COMP_ALREADY_ASSIGNED_CUP_P2,
				() -> CS.assignCompetitions(cup, List.of(c1.id())));
		int cupAthlete0 = cupAthleteOf(cup, c1.athleteId(0));
		// The cup athlete already holds athlete 0 of the first competition, so athlete 1 of that
		// same competition is refused.
		TestCompetition.assertFails(KnownExceptions.CUPATHLETE_HAS_ALREADY_ATH_OF_COMP_P3,
				() -> CS.assignCompItemToCupMaster(CupItemType.ATHLETE, List.of(c1.athleteId(1)), cupAthlete0));
		// nothing of the refused assignment stays
		Map<String, Set<Integer>> athletes = byName(cupAthletes(cup, true));
		assertEquals(Set.of(c1.athleteId(1), c2.athleteId(1)), athletes.get("Given12 Sur12"));
		assertEquals(Set.of(c1.athleteId(0), c2.athleteId(0)), athletes.get("Given11 Sur11"));
	}
}
