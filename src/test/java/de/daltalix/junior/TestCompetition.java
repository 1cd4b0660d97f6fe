package de.daltalix.junior;

import de.daltalix.daltalix.junior.AgeClassInfoType;
import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubInfoDataType;
import de.daltalix.daltalix.junior.ClubType;
import de.daltalix.daltalix.junior.CompetitionInfoType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;
import de.daltalix.daltalix.junior.DisciplineInfoType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.ScheduleItemInfoDataType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.TeamInfoDataType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.competitionmanagement.CompetitionManagementServiceSkeleton;
import de.daltalix.junior.dataaquisition.DataAquisitionServiceSkeleton;
import de.daltalix.junior.dataretrieval.DataRetrievalServiceSkeleton;
import de.daltalix.junior.disciplinsetup.DisciplinSetupServiceSkeleton;

import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A competition built through the SOAP skeletons, each call in its own thread transaction (a SOAP call without
 * transaction header): one age class (team price 10), two clubs with one team each, two athletes per team with bibs
 * 1..4 (team 1: athletes 0, 1; team 2: athletes 2, 3).
 */
public class TestCompetition {
	/**
	 * Shared by all tests and fixtures. Each call runs in its own thread transaction, so every
	 * change is visible to the next call.
	 */
	public static final CompetitionManagementServiceSkeleton CM = new CompetitionManagementServiceSkeleton();
	public static final DataAquisitionServiceSkeleton DA = new DataAquisitionServiceSkeleton();
	public static final DisciplinSetupServiceSkeleton DS = new DisciplinSetupServiceSkeleton();
	public static final DataRetrievalServiceSkeleton DR = new DataRetrievalServiceSkeleton();

	public final CompetitionType competition;
	public final AgeClassType ageClass;
	public final List<ClubType> clubs = new ArrayList<>();
	public final List<TeamType> teams = new ArrayList<>();
	public final List<AthleteType> athletes = new ArrayList<>();

	/**
	 * The competition is created first because id() feeds every later call. Each club is added
	 * before its team because addTeam looks the club up by index.
	 */
	public TestCompetition(String prefix) throws Exception {
		competition = CM.createCompetition(competitionInfo(uniqueName(prefix)));
		ageClass = addAgeClass("U12");
		for (int t = 1; t <= 2; t++) {
			ClubInfoDataType clubInfo = new ClubInfoDataType();
			clubInfo.setName("Club " + t);
			clubs.add(DA.addClub(id(), clubInfo));
			// Each club gets exactly one team, so the team index equals the club index (t - 1).
			int team = addTeam(ageClass, t - 1);
			addAthlete(team, GenderType.MALE, 2014);
			addAthlete(team, GenderType.FEMALE, 2014);
		}
	}

	/** adds an age class (team price 10) */
	public AgeClassType addAgeClass(String name) throws ApException {
		AgeClassInfoType aci = new AgeClassInfoType();
		aci.setName(name);
		aci.setBillingPricePerTeam(10f);
		return CM.createAgeClass(aci, id());
	}

	/** adds a team of the age class billed to the club (index), returns the team's index */
	public int addTeam(AgeClassType teamAgeClass, int clubIndex) throws ApException {
		TeamInfoDataType teamInfo = new TeamInfoDataType();
		teamInfo.setName("Team " + (teams.size() + 1));
		teams.add(DA.addTeam(teamInfo, teamAgeClass.getAgeClassId(), clubs.get(clubIndex).getClubId()));
		return teams.size() - 1;
	}

	/** adds an athlete of the team's club to the team (index) with the next bib, returns the athlete's index */
	public int addAthlete(int teamIndex, GenderType gender, Integer yearOfBirth) throws ApException {
		TeamType team = teams.get(teamIndex);
		// Given<team no.><no. in team>
		String no = "" + (teamIndex + 1)
				+ (athletes.stream().filter(x -> x.getTeam().getTeamId() == team.getTeamId()).count() + 1);
		AthleteInfoDataType info = new AthleteInfoDataType();
		AthleteNameType name = new AthleteNameType();
		name.setGivenName("Given" + no);
		name.setSurName("Sur" + no);
		info.setName(name);
		info.setGender(gender);
		info.setYearOfBirth(yearOfBirth);
		// The bib is the athlete's list position + 1, which is what bib(index) assumes. That holds
		// only while every athlete in the list is added here, in order.
		info.getBib().add(athletes.size() + 1);
		// The athlete is billed to the team's billing club.
		athletes.add(DA.addAthlete(info, team.getTeamId(), id(), false, team.getBillingClub().getClubId()));
		return athletes.size() - 1;
	}

	public static String uniqueName(String prefix) {
		// Eight characters of a random UUID keep names distinct across runs against the same
		// store.
		return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
	}

	public static CompetitionInfoType competitionInfo(String name) throws Exception {
		CompetitionInfoType info = new CompetitionInfoType();
		info.setName(name);
		// The competition date is the current time; schedule() reuses it for its item.
		info.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
		return info;
	}

	public int id() {
		return competition.getId();
	}

	public int athleteId(int index) {
		return athletes.get(index).getAthleteId();
	}

	/** bib of athlete index (as the fixture assigned them) */
	public static int bib(int index) {
		return index + 1;
	}

	/**
	 * A discipline of the age class without squads, one athlete per starter, one attempt per athlete, results by bib.
	 *
	 * @param timed true: times (lower is better), false: distances
	 */
	public DisciplineType addDiscipline(String name, boolean timed) throws ApException {
		return addDiscipline(name, timed, 1);
	}

	/** as {@link #addDiscipline(String, boolean)}, with the number of attempts (results per row) */
	public DisciplineType addDiscipline(String name, boolean timed, int attempts) throws ApException {
		return CM.createDisciplin(disciplineInfo(name, timed, attempts), id());
	}

	public DisciplineInfoType disciplineInfo(String name, boolean timed, int attempts) {
		DisciplineInfoType info = new DisciplineInfoType();
		info.setName(name);
		info.setAgeClassId(ageClass.getAgeClassId());
		info.setResultAssignment(ResultAssignmentType.BY_BIB);
		info.setSquadAssignment(SquadAssignmentType.NO_SQUAD);
		info.setParticipantsPerStarter(1);
		ResultTableType table = new ResultTableType();
		table.setResultsPerRow(attempts);
		table.setTeam(false);
		table.setLowerValuesAreHigherRanked(timed);
		info.setResultTableType(table);
		return info;
	}

	/** registers the athletes (indexes) as participants of the discipline, in heat 1 as the participant import does */
	public void assignToDiscipline(int disciplineId, int... athleteIndexes) throws ApException {
		for (int index : athleteIndexes)
			DS.assignAthleteToHeat(athleteId(index), null, disciplineId, 1, false);
	}

	/** a result aggregator of the template (TemplateAggregatorStore id) on the result provider; returns its id */
	public static int aggregate(int templateId, int inputId, String... parameters) throws Exception {
		ResultAggregatorInstanceInfoType info = new ResultAggregatorInstanceInfoType();
		info.setTemplateID(templateId);
		info.getConnectedAggregators().add(inputId);
		info.getParameters().addAll(List.of(parameters));
		Holder<ResultAggregatorInstanceType> created = new Holder<>();
		// The created instance comes back through the first holder; the second is not read.
		CM.assignResultAggregator(info, false, created, new Holder<>());
		return created.value.getID();
	}

	/** a place (8 lanes) for the discipline and a schedule item on it at the competition date; returns the item's id */
	public int schedule(int disciplineId) throws Exception {
		DisciplinePlaceInfoDataType place = new DisciplinePlaceInfoDataType();
		place.setName("Place " + disciplineId);
		place.setMaxGroupSize(BigInteger.valueOf(8));
		CM.createDisciplinePlace(place, List.of(disciplineId), id());
		// The place's id is read back from the competition's possible places. The first place for
		// this discipline wins, and orElseThrow fails the test if there is none.
		int placeOfDiscipline = DR.getPossibleDisciplinePlaces(id(), null).stream().flatMap(s -> s.getDisciplinePlaces().stream())
				.filter(p -> p.getDiscipline().getDisciplineId() == disciplineId).findFirst().orElseThrow().getId();
		ScheduleItemInfoDataType item = new ScheduleItemInfoDataType();
		item.setTime(competition.getDate());
		return CM.setScheduleItem(item, null, List.of(placeOfDiscipline)).getScheduleItemId();
	}

	public static ResultType time(double seconds) {
		ResultType r = new ResultType();
		r.setType(ResultValueType.TIME);
		r.setTimeInSeconds(seconds);
		return r;
	}

	public static ResultType distance(double meters) {
		ResultType r = new ResultType();
		r.setType(ResultValueType.DISTANCE);
		r.setDistanceInMeter(meters);
		return r;
	}

	public static ResultType rank(int rank) {
		ResultType r = new ResultType();
		r.setType(ResultValueType.RANK);
		r.setRank(rank);
		return r;
	}

	public static ResultType info(ResultInfo info) {
		ResultType r = new ResultType();
		r.setType(ResultValueType.INFO);
		r.setInfo(info);
		return r;
	}

	/** enters the result of the first attempt by the bib of athlete index, as the result entry does */
	public void setResult(int disciplineId, int athleteIndex, ResultType result) throws ApException {
		setResult(disciplineId, athleteIndex, 1, result);
	}

	/** enters the result of the attempt by the bib of athlete index */
	public void setResult(int disciplineId, int athleteIndex, int attempt, ResultType result) throws ApException {
		// Results are looked up by bib, matching ResultAssignmentType.BY_BIB in disciplineInfo, so
		// the bib of the index is passed, not the athlete id.
		DA.setResult(disciplineId, bib(athleteIndex), false, null, null, null, null, result, attempt, new Holder<>(),
				new Holder<>(), new Holder<>());
	}

	/** the rows of a result provider's (discipline's or aggregator's) table, as the clients read it */
	public static List<AssignedResultType> resultTable(int resultProviderId) throws ApException {
		Holder<List<AssignedResultType>> results = new Holder<>();
		// Only the rows are returned; the first holder is discarded.
		DR.getResultTable(resultProviderId, new Holder<>(), results);
		return results.value;
	}

	/** asserts that the call fails with the given known exception */
	public static void assertFails(KnownExceptions expected, Executable call) {
		ApException e = assertThrows(ApException.class, call);
		// The known exception's id must match the fault's exception id. The exception message is
		// used as the failure text.
		assertEquals(expected.getId().intValue(), e.getFaultInfo().getExceptionID(), e.getMessage());
	}
}
