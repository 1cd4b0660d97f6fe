/*
 * Each test builds its own competition through TestCompetition, changes it through the management,
 * acquisition and setup skeletons, and checks the outcome only by reading it back through the
 * retrieval skeleton, as a client would. Every fixture gets a random name suffix, so tests share
 * no competitions and can run in any order against the same database. The private helpers turn
 * retrieval results into plain sets and maps: athleteIds for athlete lists, lanes for a
 * discipline's heats, and placesOfDisciplines for the place ids a schedule item takes.
 * autoDistributeDisciplineList takes schedule item ids, so distribution tests first create a place
 * and a schedule item.
 */
package de.daltalix.junior;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.DA;
import static de.daltalix.junior.TestCompetition.DR;
import static de.daltalix.junior.TestCompetition.DS;
import static de.daltalix.junior.TestCompetition.bib;
import static de.daltalix.junior.TestCompetition.rank;
import static de.daltalix.junior.TestCompetition.resultTable;
import static de.daltalix.junior.TestCompetition.time;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AssignmentType;
import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.BibRankType;
import de.daltalix.daltalix.junior.ClubBillingInfoType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineInfoType;
import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.ParticipantsSortingType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.PosAssignmentsType;
import de.daltalix.daltalix.junior.ScheduleItemInfoDataType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.TeamInfoDataType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.exceptions.KnownExceptions;

import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.Test;

/**
 * The jobs of the SOAP services, each through the skeletons down to Derby.
 */
class SoapJobsTest {

	/**
	 * Collecting into a set drops order and duplicates, so the comparisons ignore how the service
	 * sorts athletes.
	 */
	private static Set<Integer> athleteIds(List<AthleteType> athletes) {
		return athletes.stream().map(AthleteType::getAthleteId).collect(Collectors.toSet());
	}

	@Test
	void competitionWithAgeClassTeamsAndAthletes() throws Exception {
		TestCompetition c = new TestCompetition("Jobs");
		List<TeamType> teams = DR.getTeams(c.id(), c.ageClass.getAgeClassId(), null, null);
		assertEquals(Set.of("Team 1", "Team 2"), teams.stream().map(TeamType::getName).collect(Collectors.toSet()));
		// Team 1 holds fixture athletes 0 and 1; the remaining filters are passed as null.
		assertEquals(Set.of(c.athleteId(0), c.athleteId(1)),
				athleteIds(DR.getAthletes(null, null, c.teams.get(0).getTeamId(), null, null, null, null)));
		// bib(2) is 3, the bib the fixture gave athlete index 2, so filtering by competition and
		// bib yields only that athlete.
		assertEquals(Set.of(c.athleteId(2)), athleteIds(DR.getAthletes(c.id(), null, null, bib(2), null, null, null)));

		// renaming a team without naming its age class keeps the age class
		TeamInfoDataType rename = new TeamInfoDataType();
		rename.setName("Team Eins");
		// Only the name is set on the data type; every other argument is null.
		DA.modifyTeam(c.teams.get(0).getTeamId(), rename, null, null, null, null);
		// Reading by the same age class id still finds the renamed team next to Team 2.
		assertEquals(Set.of("Team Eins", "Team 2"), DR.getTeams(c.id(), c.ageClass.getAgeClassId(), null, null).stream()
				.map(TeamType::getName).collect(Collectors.toSet()));
	}

	@Test
	void disciplineDistributesParticipantsIntoHeatsAndLanes() throws Exception {
		TestCompetition c = new TestCompetition("Heats");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		// The fixture puts all four athletes into heat 1, so the distribution below has to split
		// them.
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		DisciplinePlaceInfoDataType placeInfo = new DisciplinePlaceInfoDataType();
		placeInfo.setName("Bahn");
		// A group size of two on the place is what turns four starters into two heats.
		placeInfo.setMaxGroupSize(BigInteger.TWO);
		CM.createDisciplinePlace(placeInfo, List.of(disc), c.id());
		Integer placeOfDisc = null;
		// setScheduleItem takes place-of-discipline ids, so the loop searches every entry for this
		// discipline and keeps the last match.
		for (SquadDisciplinePlaceType sdp : DR.getPossibleDisciplinePlaces(c.id(), null))
			for (PlaceOfDisciplineType place : sdp.getDisciplinePlaces())
				if (place.getDiscipline().getDisciplineId() == disc)
					placeOfDisc = place.getId();
		ScheduleItemInfoDataType itemInfo = new ScheduleItemInfoDataType();
		// FIELD_UNDEFINED leaves the time zone unset, so only the time of day 10:00 is given.
		itemInfo.setTime(DatatypeFactory.newInstance().newXMLGregorianCalendarTime(10, 0, 0, DatatypeConstants.FIELD_UNDEFINED));
		int item = CM.setScheduleItem(itemInfo, null, List.of(placeOfDisc)).getScheduleItemId();

		DS.autoDistributeDisciplineList(List.of(item), true);

		// four starters on a place for two: two heats, each with lanes 1 and 2 taken
		Map<Integer, List<Integer>> lanes = lanes(disc);
		// Heat numbers start at 1 and no third heat exists.
		assertEquals(Set.of(1, 2), lanes.keySet());
		assertEquals(2, lanes.get(1).size());
		assertEquals(2, lanes.get(2).size());
		// Every fixture athlete lands in some lane, so the split drops nobody.
		assertEquals(athleteIds(c.athletes), lanes.values().stream().flatMap(List::stream).collect(Collectors.toSet()));
	}

	@Test
	void genderSplitLeavesALoneStarterInHerOwnHeat() throws Exception {
		TestCompetition c = new TestCompetition("Gender");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		DisciplineDistributionSettingsType settings = new DisciplineDistributionSettingsType();
		settings.setGenderGroup(true);
		settings.setAgeClassGroup(true);
		settings.setFillFastedHeats(true);
		settings.setSorting(ParticipantsSortingType.BEST_REGISTRATION);
		// The settings are stored on the discipline before the distribution below runs.
		CM.modifyDisciplineParticipantsDistributionSettings(disc, settings);
		// The fixture adds a male and then a female per team, so athletes 0 and 2 are male and
		// athlete 1 is female: gender grouping gives a two-to-one split.
		c.assignToDiscipline(disc, 0, 1, 2);
		// schedule creates an eight-lane place, so group size does not split these three starters.
		int item = c.schedule(disc);

		DS.autoDistributeDisciplineList(List.of(item), true);

		// the two boys in one heat, the girl in another: no boy is moved to her
		assertEquals(Set.of(Set.of(c.athleteId(0), c.athleteId(2)), Set.of(c.athleteId(1))),
				lanes(disc).values().stream().map(Set::copyOf).collect(Collectors.toSet()));
	}

	@Test
	void teamsAreDistributedOnPlacesWithoutLimitUpToTheLastPlace() throws Exception {
		TestCompetition c = new TestCompetition("Places");
		// Teams with indexes 2 and 3 go to clubs 0 and 1, next to the fixture's two teams.
		c.addTeam(c.ageClass, 0);
		c.addTeam(c.ageClass, 1);
		// Teams 0 and 1 already have two fixture athletes, so n runs only from 2 and adds one
		// each; teams 2 and 3 get three each: 4 + 1 + 1 + 3 + 3 = 12 athletes, three per team.
		for (int team = 0; team < 4; team++)
			for (int n = team < 2 ? 2 : 0; n < 3; n++)
				c.addAthlete(team, GenderType.MALE, 2014);
		int disc = c.addDiscipline("Weit", false).getDisciplineId();
		c.assignToDiscipline(disc, IntStream.range(0, 12).toArray());
		for (int p = 1; p <= 3; p++) {
			// No max group size is set on these three places.
			DisciplinePlaceInfoDataType placeInfo = new DisciplinePlaceInfoDataType();
			placeInfo.setName("Grube " + p);
			CM.createDisciplinePlace(placeInfo, List.of(disc), c.id());
		}
		ScheduleItemInfoDataType itemInfo = new ScheduleItemInfoDataType();
		itemInfo.setTime(c.competition.getDate());
		// placesOfDisciplines gathers the ids of all three places for this discipline.
		int item = CM.setScheduleItem(itemInfo, null, placesOfDisciplines(c, disc)).getScheduleItemId();

		DS.autoDistributeDisciplineList(List.of(item), true);

		// four teams of three on three places: the last place takes two teams
		assertEquals(athleteIds(c.athletes), lanes(disc).values().stream().flatMap(List::stream).collect(Collectors.toSet()));
	}

	@Test
	void removingADisciplineKeepsTheScheduleItemItSharesWithAnother() throws Exception {
		TestCompetition c = new TestCompetition("Remove");
		int disc1 = c.addDiscipline("50m", true).getDisciplineId();
		int disc2 = c.addDiscipline("Weit", false).getDisciplineId();
		DisciplinePlaceInfoDataType placeInfo = new DisciplinePlaceInfoDataType();
		placeInfo.setName("Platz");
		// One place serves both disciplines, so the single schedule item covers two
		// place-of-discipline entries.
		CM.createDisciplinePlace(placeInfo, List.of(disc1, disc2), c.id());
		ScheduleItemInfoDataType itemInfo = new ScheduleItemInfoDataType();
		itemInfo.setTime(c.competition.getDate());
		int item = CM.setScheduleItem(itemInfo, null, placesOfDisciplines(c, disc1, disc2)).getScheduleItemId();

		CM.removeDisciplin(disc1, false, true);

		// Flattening every schedule yields all schedule items of the competition.
		List<ScheduleItemType> items = DR.getDisciplinePlaceSchedules(c.id(), null).stream()
				.flatMap(s -> s.getScheduleItems().stream()).toList();
		// Exactly the shared item is left after the first discipline is removed.
		assertEquals(Set.of(item), items.stream().map(ScheduleItemType::getScheduleItemId).collect(Collectors.toSet()));
		// Its only remaining place of discipline belongs to the second discipline.
		assertEquals(List.of(disc2), items.get(0).getDisciplinePlace().stream().map(p -> p.getDiscipline().getDisciplineId()).toList());
	}

	@Test
	void disciplineNamedLikeItsAgeClassKeepsItsName() throws Exception {
		TestCompetition c = new TestCompetition("Names");
		// The name equals the age class name U12; the next line checks a name that merely starts
		// with it.
		assertEquals("U12", c.addDiscipline("U12", true).getName());
		assertEquals("U12Staffel", c.addDiscipline("U12Staffel", true).getName());
	}

	/** the ids of the places of the disciplines, as the schedule item takes them */
	private static List<Integer> placesOfDisciplines(TestCompetition c, Integer... discs) throws Exception {
		// distinct keeps each place id once even if several entries of the retrieved list carry
		// it.
		return DR.getPossibleDisciplinePlaces(c.id(), null).stream().flatMap(s -> s.getDisciplinePlaces().stream())
				.filter(p -> List.of(discs).contains(p.getDiscipline().getDisciplineId())).map(PlaceOfDisciplineType::getId)
				.distinct().toList();
	}

	/** heat number -> athlete ids by lane, as the clients read the discipline's heats */
	private static Map<Integer, List<Integer>> lanes(int disc) throws Exception {
		// Only the heats holder is read; the other three holders are outputs this helper ignores.
		Holder<List<HeatParticipantsType>> heats = new Holder<>();
		DR.getDisciplinParticipants(disc, null, heats, new Holder<>(), new Holder<>(), new Holder<>());
		Map<Integer, List<Integer>> lanes = new HashMap<>();
		// Each heat number keys one list, whose order is the order of getVersionedParticipants.
		for (HeatParticipantsType heat : heats.value)
			lanes.put(heat.getHeatNo(), heat.getVersionedParticipants().stream()
					.map(VersionedParticipantsType::getAthlete).map(AthleteType::getAthleteId).toList());
		return lanes;
	}

	@Test
	void swappingTwoStartersExchangesTheirHeatsAndLanes() throws Exception {
		TestCompetition c = new TestCompetition("Swap");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1);
		// Athletes 2 and 3 go into heat 2, while athletes 0 and 1 sit in heat 1.
		DS.assignAthleteToHeat(c.athleteId(2), null, disc, 2, false);
		DS.assignAthleteToHeat(c.athleteId(3), null, disc, 2, false);
		PosAssignmentsType swap = new PosAssignmentsType();
		swap.setAthleteOrTeamID(c.athleteId(0));
		// Athlete 0 takes the position of athlete 3, and athlete 3 takes athlete 0's.
		swap.setNewPosAthleteOrTeamID(c.athleteId(3));

		assertTrue(DS.setPosition(disc, List.of(swap), false));
		// Before: heat 1 = [0, 1], heat 2 = [2, 3]; after swapping 0 and 3: heat 1 = [3, 1], heat
		// 2 = [2, 0], each in the other's lane.
		assertEquals(Map.of(1, List.of(c.athleteId(3), c.athleteId(1)), 2, List.of(c.athleteId(2), c.athleteId(0))), lanes(disc));
	}

	@Test
	void randomDistributionSplitsAnOverfullHeat() throws Exception {
		TestCompetition c = new TestCompetition("Random");
		// disciplineInfo only builds the request, so its squad settings can be changed before
		// createDisciplin stores it.
		DisciplineInfoType info = c.disciplineInfo("60m", true, 1);
		info.setSquadAssignment(SquadAssignmentType.RANDOM_DISTRIBUTION);
		info.setMaxParticipantsPerHeat(2);
		int disc = CM.createDisciplin(info, c.id()).getDisciplineId();
		// Four starters in heat 1 against a limit of two per heat.
		c.assignToDiscipline(disc, 0, 1, 2, 3);
		SquadInfoDataType squad = new SquadInfoDataType();
		squad.setOrderIndex(1);
		// The squad takes both fixture teams and thus all four athletes.
		int squadId = DA.addSquad(c.id(), squad, c.ageClass.getAgeClassId(),
				c.teams.stream().map(TeamType::getTeamId).toList(), false, false).getSquadId();
		DS.assignSquadsToDisc(AssignmentType.ASSIGN, disc, List.of(squadId), false, false);

		Holder<List<HeatParticipantsType>> heats = new Holder<>();
		DR.getDisciplinParticipants(disc, null, heats, new Holder<>(), new Holder<>(), new Holder<>());
		// Four participants at two per heat: heats 1 and 2 with two each.
		assertEquals(Map.of(1, 2, 2, 2), heats.value.stream().collect(Collectors.toMap(HeatParticipantsType::getHeatNo,
				heat -> heat.getVersionedParticipants().size())));
	}

	@Test
	void ranksEnteredByBibAreReadAsRanking() throws Exception {
		TestCompetition c = new TestCompetition("BibRank");
		int disc = c.addDiscipline("Cross", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 2, 3);
		// Ranks are entered out of bib order: bib 3 gets rank 1, bib 1 rank 2, bib 4 rank 3.
		c.setResult(disc, 2, rank(1));
		c.setResult(disc, 0, rank(2));
		c.setResult(disc, 3, rank(3));

		List<BibRankType> ranking = DR.getBibRanking(disc, 1);
		// The ranking lists bibs by rank: 3, 1, 4.
		assertEquals(List.of(bib(2), bib(0), bib(3)), ranking.stream().map(BibRankType::getAssignedBib).toList());
		assertEquals(List.of(1, 2, 3), ranking.stream().map(BibRankType::getRank).toList());
		// the discipline's table carries each result for the athlete behind the bib
		Map<Integer, Integer> rankOfAthlete = resultTable(disc).stream()
				.collect(Collectors.toMap(AssignedResultType::getAthleteId, AssignedResultType::getRank));
		// Each rank is mapped back to the athlete id behind its bib, not to the bib.
		assertEquals(Map.of(c.athleteId(2), 1, c.athleteId(0), 2, c.athleteId(3), 3), rankOfAthlete);
	}

	@Test
	void rankBehindATieIsRefused() throws Exception {
		TestCompetition c = new TestCompetition("RankTie");
		int disc = c.addDiscipline("Cross", true).getDisciplineId();
		c.assignToDiscipline(disc, 0, 1, 2);
		c.setResult(disc, 0, rank(1));
		// Two athletes share rank 1, so rank 2 is covered by the tie.
		c.setResult(disc, 1, rank(1));

		// After a tie of two at rank 1 the next rank is 3, so entering 2 is refused.
		TestCompetition.assertFails(KnownExceptions.RANK_ALREADY_OCCUPIED_P1, () -> c.setResult(disc, 2, rank(2)));
		c.setResult(disc, 2, rank(3));
		// The ranking keeps the tie and the gap: 1, 1, 3.
		assertEquals(List.of(1, 1, 3), DR.getBibRanking(disc, 1).stream().map(BibRankType::getRank).toList());
	}

	@Test
	void clubBillingBillsTeamsAndAthletes() throws Exception {
		TestCompetition c = new TestCompetition("Billing");
		// 2.5 is charged per athlete, on top of the age class team price 10.
		CM.setBillingPrice(c.id(), 2.5f);
		AthleteInfoDataType single = new AthleteInfoDataType();
		AthleteNameType name = new AthleteNameType();
		name.setGivenName("Solo");
		name.setSurName("Starter");
		single.setName(name);
		// No team id is passed, so this athlete of club 1 is billed outside any team.
		DA.addAthlete(single, null, c.id(), false, c.clubs.get(0).getClubId());

		Map<Integer, ClubBillingInfoType> billing = DR.getClubBilling(c.id()).stream()
				.collect(Collectors.toMap(b -> b.getClub().getClubId(), b -> b));
		// Both fixture clubs appear and no other.
		assertEquals(2, billing.size());
		ClubBillingInfoType club1 = billing.get(c.clubs.get(0).getClubId());
		// team price 10 plus 2 athletes at 2.5; the athlete without team at 2.5
		assertEquals(1, club1.getTeams().size());
		assertEquals(c.teams.get(0).getTeamId(), club1.getTeams().get(0).getTeam().getTeamId());
		assertEquals(2, club1.getTeams().get(0).getNoOfBilledParticipants());
		assertEquals(15f, club1.getTeams().get(0).getTeamPrincing());
		assertEquals(1, club1.getAthletesWithoutTeam().getNoOfAthletes());
		assertEquals(2.5f, club1.getAthletesWithoutTeam().getPricing());
		// 17.5 = 15 for the team + 2.5 for the athlete without team.
		assertEquals(17.5f, club1.getTotalAmount());
		// Club 2 has only its team: 10 + 2 × 2.5 = 15.
		assertEquals(15f, billing.get(c.clubs.get(1).getClubId()).getTotalAmount());
	}

	@Test
	void bibWithResultsIsRemovedOnlyByForce() throws Exception {
		TestCompetition c = new TestCompetition("Bib");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		c.assignToDiscipline(disc, 0);
		// time(9.5) stores 9.5 seconds for the first attempt under bib 1.
		c.setResult(disc, 0, time(9.5));

		// With the last flag false, moving athlete 0 to bib 99 is refused while a result is stored
		// under bib 1.
		TestCompetition.assertFails(KnownExceptions.BIB_RESULTS_ALREADY_ASSIGNED,
				() -> DA.setBibToAthlete(c.athleteId(0), 99, true, false, false));
		// After the refusal athlete 0 still carries bib 1, and the time is kept.
		assertEquals(Set.of(c.athleteId(0)), athleteIds(DR.getAthletes(c.id(), null, null, bib(0), null, null, null)));
		assertEquals(9.5, resultTable(disc).get(0).getTimeInSeconds());

		// The same call with the last flag true goes through.
		DA.setBibToAthlete(c.athleteId(0), 99, true, false, true);
		// Athlete 0 is now found by bib 99.
		assertEquals(Set.of(c.athleteId(0)), athleteIds(DR.getAthletes(c.id(), null, null, 99, null, null, null)));
		// the participant's row is left without its time
		assertNull(resultTable(disc).get(0).getTimeInSeconds());
	}
}
