/*
 * Builds print contexts for a school sports competition, fetched through the
 * DataRetrievalPortType: result lists, team result lists, per-team start lists, heat and lane
 * start lists, and team and squad overviews. Each public prepare method loads competition, team,
 * athlete and schedule data, turns it into nested Properties maps, one PrintPage per page plus a
 * shared header, and checks for warnings before returning. Result printing runs through
 * prepareResultTables, getAggResults or getAggResultsTeamMap, getStarter and
 * setResultAndPenaltyProperties, which turn sorted aggregator rows into starter maps with
 * formatted values. Heat and lane lists use the ScheduleItem and LaneStarter helpers. The only
 * state shared between calls is the dr port.
 */
package de.daltalix.webclient.documents;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceLightType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.IntegerConstraints;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadScheduleItemType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.interfaces.jtfo.ParticipantImportJTFO1_0;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.tools.DateTool;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.businesslogic.DisciplineSettingsLogic;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.businesslogic.classes.SpecialParameterEnum;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.documents.tools.IsResultCounted;
import de.daltalix.webclient.documents.tools.TimeSorter;
import de.daltalix.webclient.mappings.GeoEbene;
import de.daltalix.webclient.mappings.RegistrationResult;
import de.daltalix.webclient.mappings.Sportart;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ChangedSinceAutoDistributionContext;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.ResultProviderContext;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.services.Disciplines;
import de.daltalix.webclient.rest.services.classes.AbstractResults.ResultChoice;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.Discipline;
import de.daltalix.webclient.rest.services.classes.DisciplineExtGroup;
import de.daltalix.webclient.rest.services.classes.HeatListSortType;
import de.daltalix.webclient.rest.services.classes.InfoKey;
import de.daltalix.webclient.rest.services.classes.LightDiscipline;
import de.daltalix.webclient.rest.services.classes.OrderedScheduleItem;
import de.daltalix.webclient.rest.services.classes.PrintHashes;
import de.daltalix.webclient.rest.services.classes.ScheduleHeatList;
import de.daltalix.webclient.rest.services.classes.SpecialParameter;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.common.HashGeneration;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.results.AbstractResultTable;
import de.daltalix.webclient.rest.services.data.results.AbstractResultTableRow;
import de.daltalix.webclient.rest.services.data.results.AthleteResultTable;
import de.daltalix.webclient.rest.services.data.results.AthleteResultTableRow;
import de.daltalix.webclient.rest.services.data.results.DisciplineResult;
import de.daltalix.webclient.rest.services.data.results.DisciplineResultHeading;
import de.daltalix.webclient.rest.services.data.results.ResultTable;
import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;
import de.daltalix.webclient.rest.services.data.results.SpecialResultMapping;
import de.daltalix.webclient.rest.services.data.results.SubTeamIdType;
import de.daltalix.webclient.rest.services.data.results.SubTeamType;
import de.daltalix.webclient.rest.services.data.results.TeamResultTable;
import de.daltalix.webclient.rest.services.data.results.TeamResultTableRow;
import de.daltalix.webclient.rest.services.helper.AgeClassTeamSorter;
import de.daltalix.webclient.rest.services.helper.BibAthleteSorter;
import de.daltalix.webclient.templates.ResultFormatType;
import de.daltalix.webclient.templates.ResultTypeType;
import de.daltalix.webclient.tools.HeightListHelper;
import de.daltalix.webclient.tools.LaneHelper;
import de.daltalix.webclient.tools.WindHelper;

import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds no per-print state besides the port, so each prepare call builds its pages from fresh
 * remote lookups and reflects the data as it is at call time.
 */
public class ParticipantsListsContext {

	/**
	 * The string values of these constants are the variable names the print templates read, so
	 * changing one changes what every template using that key sees.
	 */
	private static final String PROP_STARTER_RESULTS = "starterergebnisse";
	private static final String PROP_TEAMRESULT = "mannschaftsergebnis";
	private static final String SPORTART_ID = "sportartId";
	private static final String PROP_DISCIPLINE_IS_TEAM = "teamDisziplin";
	private static final String PROP_DISCIPLINE_FULLNAME = "disziplinwkname";
	private static final String PROP_DISCIPLINE_SP = "sonderprogramm";
	private static final String PROP_DISC_SPEC = "disziplinspezifisch";
	private static final String PROP_AGECLASS = "wk";
	private static final String PROP_ANNOTATION = "anmerkung";
	private static final String PROP_DISCIPLINE_NAME = "disziplinname";
	public static final String PROP_DISCIPLINE_ID = "disziplinId";
	private static final String PROP_GROUP_DISCIPLINE_NAMES = "gruppendisziplinnamen";
	private static final String PROP_DISCIPLINE_STARTER_SIZE = "teilnehmerProStarter";
	private static final String PROP_DISCIPLINE_MAX_STARTER = "maximaleStarteranzahl";
	private static final String PROP_DISCIPLINE_MIN_STARTER = "minimaleStarteranzahl";
	private static final String PROP_AGECLASS_MIN_MEMBERS = "minimaleTeilnehmerzahl";
	private static final String STARTER_EMPTY = "empty";
	private static final String PROP_DISCIPLINE_ATTEMPTS = "versuche";
	private static final String PROP_DISCIPLINE_BEST_ATTEMPT = "besterVersuch";
	private static final String PROP_ERGEBNIS_HEADER = "ergebnisHeader";
	private static final String PROP_LEISTUNGEN = "leistungen";
	private static final String PROP_DISQ = "disq";
	private static final String PROP_LEISTUNG = "leistung";
	private static final String PROP_PLACE = "platzierung";
	public static final String PROP_EVENT_NAME = "veranstaltungsname";
	public static final String PROP_EVENT_DATE = "datum";
	public static final String PROP_EVENT_DATE_OBJECT = "date";
	public static final String PROP_HEAT_START_TIME = "startTime";
	public static final String PROP_HEAT_PLACE = "place";
	public static final String PROP_HEAT_PLACE_OBJ = "placeObj";
	public static final String PROP_HEAT_PLACE_TYPE = "placeType";
	public static final String PROP_HEAT_PLACE_TYPE_INDEX = "placeTypeIndex";
	public static final String PROP_HEAT_NO = "laufnr";
	private static final String PROP_SECONDARY_RANKING_DISC = "secondaryRankingDiscipline";
	private static final String PROP_HEAT_MIN_MEMBERS = "minTeilnehmerInStarter";
	private static final String PROP_HEAT_SQUAD_NEXT_DISC = "riegenfolgedisziplin";
	private static final String PROP_HEAT_SQUAD_NEXT_DISC_LOOP = "letzteRiegenfolgedisziplin";
	private static final String PROP_LISTENTYP = "listentyp";
	public static final String PROP_START_LIST = "startList";
	public static final String PROP_START_LIST_NO = "startListNo";
	public static final String PROP_DISCIPLINE_OF_HEAT = "discipline";
	private static final String PROP_DISC_CHANGED_SINCE_AUTDISTRIBUTION = "changedSinceAutodistribution";
	private static final String PROP_STARTERS = "starters";
	private static final String PROP_LANE = "bahn";
	private static final String PROP_LANE_STARTERS_MAP = "lanestartersmap";
	private static final String PROP_SQUAD_MODE = "Riegenmodus";
	private static final String PROP_SQUADS = "Riegen";
	public static final String PROP_PRIMARY_SORT_SQUAD = "Sortierriege";
	private static final String PROP_SQUAD = "Riege";
	private static final String PROP_SCHEDULE_ID = "scheduleId";
	public static final String PROP_RESULTS = "ergebnisse";
	private static final String PROP_FINAL_REGION = "finalregion";
	private static final String PROP_FINAL_REGION_ID = "finalregionid";
	private static final String PROP_DISCIPLINE_TYPE = "disciplineType";
	private static final String PROP_MULTI_REGION = "mehrereRegionen";
	public static final String TEAMS_TAG = "mannschaften";
	public static final String TEAM_NAME_TAG = "name";
	public static final String TEAM_TAG = "mannschaft";
	private static final String TEAM_ID_TAG = "teamId";
	public static final String TEAM_EXT_ID_TAG = "teamExtId";
	public static final String WK_NAME_TAG = "wettkampfname";
	public static final String WK_AUTO_REG_TAG = "autoregistration";
	private static final String TEAM_PARTICIPATIONS = "mannschaftsteilnahmen";
	public static final String SPECIAL_MAPPING_TEAM_RANK = "teamRank";
	public static final String SPECIAL_MAPPING_TEAM_RESULT = "teamResult";
	public static final String SPECIAL_MAPPING_TEAM_INTERMEDIATE_RESULT = "teamIntermediateResult";
	public static final String SPECIAL_MAPPING_TEAM_INTERMEDIATE_RANK = "teamIntermediateRank";
	public static final String SPECIAL_MAPPING_TEAM_ADDITIONAL_RESULT_1 = "teamAdditionalResult1";
	public static final String SPECIAL_MAPPING_TEAM_ADDITIONAL_RESULT_2 = "teamAdditionalResult2";
	public static final String SPECIAL_MAPPING_DISC_RANKING = "disciplineRanking";
	private static final String SPECIAL_MAPPING_TEAM_DISC_RANKING = "disciplineTeamRanking";
	private static final String SPECIAL_MAPPING_DISC_GROUP_POINTS = "disciplineGroupPoints";
	private static final String SPECIAL_MAPPING_DISC_GROUP_RANKING = "disciplineGroupRanking";
	private static final String SPECIAL_MAPPING_TEAM_DISC_GROUP_RANKING = "disciplineGroupTeamRanking";
	private static final String SPECIAL_MAPPING_DISC_POINTS_MAPPING_ID = "disciplinePoints";
	/**
	 * Has the same value as DISC_RESULT_MAPPING_ID, so both constants address the same default
	 * per-discipline result mapping.
	 */
	private static final String SPECIAL_MAPPING_DISC_RESULT_MAPPING_ID = "disciplineResult";
	private static final String SPECIAL_MAPPING_DISC_SUM = "disciplineSum";
	private static final String DISC_RESULT_MAPPING_ID = "disciplineResult";
	private static final String DISC_TEAM_RESULT_MAPPING_ID = "disciplineTeamResult";
	private static final String DISC_GROUP_TEAM_RESULT_MAPPING_ID = "disciplineGroupTeamPoints";

	
	/**
	 * Value of the Disciplin_Type UI info that makes getPrintResultType return LANES and makes
	 * prepareContextForListPrint add the turnaround lane pages.
	 */
	private static final String DISCIPLINE_TYPE_MAD = "MAD";
	
	/**
	 * Template for heats with no starter on a lane. setLaneStarterContext$ copies it into a new
	 * Properties before writing the heat number, so this shared instance keeps only the empty
	 * flag.
	 */
	private static final Properties EMPTY_STARTER = createEmptyStarter();

	/**
	 * Formats the header date string as two-digit day and month and a four-digit year, separated
	 * by dots. DateTimeFormatter is immutable, so one instance serves all calls.
	 */
	private static DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	/**
	 * Remote data port used for every lookup in this class; it is the only instance field.
	 */
	private final DataRetrievalPortType dr;

	public ParticipantsListsContext(DataRetrievalPortType dr) {
		super();
		this.dr = dr;
	}

	/**
	 * Starters of one lane within one schedule entry, keyed by heat number. lanesMap in
	 * prepareContextForListPrint nests these by lane and schedule id to build the lane-structured
	 * pages.
	 */
	private class LaneStarter {
		private Map<Integer, Properties> starters = new HashMap<>();

		public Map<Integer, Properties> getStarter() {
			return starters;
		}

		/**
		 * A second starter for the same heat on this lane throws LANE_ALREADY_OCCUPIED. For
		 * example, two disciplines of one schedule entry that both put someone on lane 3 of heat 2
		 * collide here.
		 */
		private void addStarter(Integer heatNo, Properties starter) throws APJRestException {
			if (starters.get(heatNo) != null) {
				throw new APJRestException(KnownWebClientExceptions.LANE_ALREADY_OCCUPIED);
			}
			starters.put(heatNo, starter);
		}
	}

	/**
	 * One schedule entry with the discipline places taken from it. maxHeatNo starts at 0 and is
	 * raised while heats are built in prepareContextForListPrint; it is then read for the
	 * maxLaufNr property and as the heat count of the lane pages.
	 */
	private class ScheduleItem {

		private OrderedScheduleItem scheduleItem;
		private int maxHeatNo;
		private List<PlaceOfDisciplineType> disciplines = new ArrayList<>();

		public ScheduleItem(OrderedScheduleItem scheduleItem) {
			super();
			this.scheduleItem = scheduleItem;
			maxHeatNo = 0;
		}

		public void addDiscipline(PlaceOfDisciplineType discipline) {
			disciplines.add(discipline);
		}

		public List<PlaceOfDisciplineType> getDisciplines() {
			return disciplines;
		}

		public int getMaxHeatNo() {
			return maxHeatNo;
		}

		public void setMaxHeatNo(int maxHeatNo) {
			this.maxHeatNo = maxHeatNo;
		}

		public OrderedScheduleItem getScheduleItem() {
			return scheduleItem;
		}
	}

	/**
	 * Builds one page per age class that lists teams with their results. Overall results are
	 * computed only for age classes in ageClassIds, and group results only for discipline groups
	 * with at least one discipline in disciplineIds. Per-team entries from both sources are
	 * collected in teamResultMap, and teams with no entry are left out. The team validation runs
	 * first. Missing results then throw INCOMPLETE_RESULTS with the affected discipline ids,
	 * unless ignoreWarnings is true.
	 */
	public PrintContext prepareContextForTeamResultPrint(int compId, Boolean ignoreWarnings,
			List<Integer> disciplineIds, List<Integer> ageClassIds)
			throws ApException, APJRestException, TeamAssignmentWarningsValidationException {
		CompetitionInfo competitionInfo = getCompetitionInfo(compId);
		Properties header = getCompetitionHeaderKeys(competitionInfo);
		List<PrintPage> pages = new ArrayList<>();
		List<AgeClassDisciplines<Discipline>> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, dr);
		// Athletes and teams are loaded once for the whole competition and handed to every result
		// table built below.
		List<AthleteType> athletes = dr.getAthletes(compId, null, null, null, null, null, null);
		List<TeamType> orginalTeams = dr.getTeams(compId, null, null, null);
		// Alias, contact, coach and extra club infos of all teams are loaded in one call and then
		// looked up by InfoKey.
		Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr,
				orginalTeams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));
		List<Integer> incompleteDisciplines = new ArrayList<>();
		Set<Integer> affectedTeamIds = new HashSet<>();
		for (AgeClassDisciplines<Discipline> ageClassDiscipline : ageClassDisciplines) {
			Properties replacements = new Properties();
			// The finalResults key turns false if the age class or any printed discipline still
			// misses results. The local finalResults follows only the age-class check and decides
			// between the final and the intermediate rank mappings.
			replacements.put("finalResults", true);
			boolean finalResults = true;
			replacements.put(WK_NAME_TAG, ageClassDiscipline.getAgeClass().getName());
			replacements.put(WK_AUTO_REG_TAG, ageClassDiscipline.getAgeClass().isAllParticipantsAreRegisteredAutomatically());
			replacements.putAll(getDisciplineSettingsHeaderKeys(ageClassDiscipline.getAgeClass().getAgeClassId()));
			boolean printOverallResult = false;
			Map<Integer, List<Properties>> teamResultMap = new HashMap<>();
			// Starts with every discipline of the age class. Disciplines that still miss results
			// are removed below, so setIncompletedDiscs can split the groups into closed and open
			// ones.
			Set<Integer> completedDisciplinesSet = ageClassDiscipline.getDisciplines().stream().map(disc -> disc.getDiscipline().getDisciplineId()).collect(Collectors.toSet());
			// Passed to the team sort of the overall table, which may set it when region grouping
			// finds several regions. It stays null when the age class is not selected, and
			// Boolean.TRUE.equals then treats it as false.
			Holder<Boolean> moreThanOneRegion = new Holder<>();
			if (ageClassIds.contains(ageClassDiscipline.getAgeClass().getAgeClassId())) {
				if (ageClassDiscipline.isMissingResults()) {
					finalResults = false;
					replacements.put("finalResults", false);
				}
				// The per-team overall entries are merged into teamResultMap. The complete,
				// team-grouped age-class table goes separately under gesamtergebnisse.
				mergeTeamMap(teamResultMap, getSpecialResultTeamMap(ageClassDiscipline.getAgeClass(), compId, athletes, orginalTeams, teamUiInfos, finalResults, competitionInfo.hasFilterPerRegion()));
				replacements.put("gesamtergebnisse", getSpecialResult(ageClassDiscipline.getAgeClass(), compId, athletes, orginalTeams, teamUiInfos, finalResults, true, competitionInfo.hasFilterPerRegion(), moreThanOneRegion));
				printOverallResult = true;
			}
			List<DisciplineExtGroup> disciplineGroups = CommonMethods.buildDisciplineExtGroups(
					ageClassDiscipline.getDisciplines(), dr.getDisciplineGroups(compId));
			for (DisciplineExtGroup disciplineGroup : disciplineGroups) {
				boolean discGroupIncluded = false;
				for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
					int disciplinId = disc.getDiscipline().getDisciplineId();
					boolean discIncluded = disciplineIds.contains(disciplinId);
					if (discIncluded) {
						discGroupIncluded = true;
					}
					// A discipline counts as incomplete only when it would be printed, either by
					// itself or through the overall result. For example, a discipline that misses
					// results in an age class selected for the overall print is reported even if
					// it is not in disciplineIds.
					if ((printOverallResult || discIncluded) && disc.hasMissingResults()) {
						replacements.put("finalResults", false);
						incompleteDisciplines.add(disciplinId);
						completedDisciplinesSet.remove(disciplinId);
					}
				}
				if(discGroupIncluded) {
					Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap = new HashMap<>();
					for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
						Map<SubTeamIdType, List<AthleteType>> relayParticipantMap = new HashMap<>();
						int disciplinId = disc.getDiscipline().getDisciplineId();
						// Only relay-style disciplines, with more than one participant per
						// starter, need the heat lists to know which athletes formed each sub
						// team; other disciplines keep an empty map.
						if(disc.getDiscipline().getParticipantsPerStarter() > 1) {
							DiscInfo discInfo = new DiscInfo();
							dr.getDisciplinParticipants(disciplinId, null, discInfo.getHeatList(),
									discInfo.getParticipantsListLocked(), discInfo.getMaxParticipantsPerHeat(),
									discInfo.getListVersion());
							relayParticipantMap = getRelayParticipantMap(discInfo);
						}
						discIdRelayParticipantMap.put(disciplinId, relayParticipantMap);
						
					}
					// The flag passed here is true only when the overall result is printed and
					// complete. It makes getStarter read the teamRank and teamResult mappings
					// instead of their intermediate variants.
					mergeTeamMap(teamResultMap, getDiscGroupResultTeamMap(disciplineGroup, compId, athletes, orginalTeams, teamUiInfos, discIdRelayParticipantMap, printOverallResult && finalResults));
				}
			}
			// A throwaway Properties receives the group id lists, since team result printing
			// produces no print hashes.
			setIncompletedDiscs(replacements, new Properties(), disciplineGroups, completedDisciplinesSet);
			List<Properties> teams = new ArrayList<>();
			for (TeamType team : orginalTeams) {
				Properties teamProperties = new Properties();
				teamProperties.put(TEAM_NAME_TAG, team.getName());
				addAlias(teamUiInfos, teamProperties, team.getTeamId());
				teamProperties.put(TEAM_ID_TAG, team.getTeamId());
				teamProperties.put(TEAM_EXT_ID_TAG, CompetitionImportLogic.parseJTFOId(team.getExternalCompetitionSystemId()));
				List<String> clubs = new ArrayList<>();
				teamProperties.put("schulen", clubs);
				ClubShortType billingClub = team.getBillingClub();
				if (billingClub != null) {
					clubs.add(billingClub.getName());
					CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
				}
				teamProperties.put("vl",
						teamUiInfos.get(InfoKey.getVLNameKey(team.getTeamId())));
				teamProperties.put("betreuer",
						teamUiInfos.get(InfoKey.getBetreuerNameKey(team.getTeamId())));
				// Teams that appear in none of the selected results of this age class get no entry
				// on the page.
				List<Properties> teamResults = teamResultMap.get(team.getTeamId());
				if (teamResults == null) {
					continue;
				}
				if (teamResults.size() > 0) {
					teamProperties.put(PROP_RESULTS, teamResults);
				}
				teams.add(teamProperties);
				affectedTeamIds.add(team.getTeamId());
			}
			// Teams are sorted by sortPlace: by region when several regions were found, then by
			// the place of the team result. An age class with no listed team adds no page.
			if (teams.size() > 0) {
				boolean multiRegion = Boolean.TRUE.equals(moreThanOneRegion.value);
				teams.sort((props1, props2) -> sortPlace(props1, props2, multiRegion));
				replacements.put(TEAMS_TAG, teams);
				PrintPage page = new PrintPage(replacements);
				pages.add(page);
			}
		}
		// Runs before the incomplete-results check, and ignoreWarnings is not passed to it, so
		// whatever it raises comes first and cannot be skipped with that flag.
		ParticipantWarningHelper.validateBeforeCreatingResults(dr, affectedTeamIds);
		// A null ignoreWarnings counts as false.
		if ((ignoreWarnings != null && ignoreWarnings) || incompleteDisciplines.isEmpty()) {
			PrintContext result = new PrintContext(pages);
			result.setHeader(header);
			return result;
		} else {
			throw new APJRestException(KnownWebClientExceptions.INCOMPLETE_RESULTS, new ResultProviderContext(incompleteDisciplines));
		}
	}

	/**
	 * Compares two team entries. In multi-region mode the region ids are compared as strings
	 * first, with missing regions last. Otherwise, or on a tie, the places are compared as
	 * integers, with missing or non-numeric places last. For example, places "2" and "10" order 2
	 * before 10 because they are parsed, not compared as text.
	 */
	private Integer sortPlace(Properties props1, Properties props2, boolean multiRegion) {
		int comp = 0;
		if(multiRegion) {
			String region1 = getRegion(props1);
			String region2 = getRegion(props2);
			comp = Comparator
					.nullsLast(new Comparator<String>() {
						@Override
						public int compare(String arg0, String arg1) {
							return arg0.compareTo(arg1);
						}
					}).compare(region1, region2);
		}
		if(comp != 0) {
			return comp;
		}
		Integer place1 = getPlace(props1);
		Integer place2 = getPlace(props2);
		return Comparator.nullsLast(new Comparator<Integer>() {
			@Override
			public int compare(Integer arg0, Integer arg1) {
				return Integer.compare(arg0, arg1);
			}
		}).compare(place1, place2);
	}

	private String getRegion(Properties props) {
		return getTeamProperty(props, PROP_FINAL_REGION_ID);
	}

	/**
	 * Turns the team place string into a number. A missing rank, an empty string from an
	 * unformatted rank, or any other non-number gives null, which sorts last.
	 */
	private Integer getPlace(Properties props) {
		String prop = getTeamProperty(props, PROP_PLACE);
		if(prop == null) {
			return null;
		}
		try {
			return Integer.valueOf(prop);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Walks the team's result entries and reads the requested key from the first entry that
	 * carries a mannschaftsergebnis; later entries are never consulted. Non-string values give
	 * null. The team Properties and each of its entries must hold PROP_RESULTS.
	 */
	private String getTeamProperty(Properties props1, String propertyKey) {
		@SuppressWarnings("unchecked")
		List<Properties> results = (List<Properties>)props1.get(PROP_RESULTS);
		for (Properties result : results) {
			Properties teamresult = (Properties) result.get(PROP_RESULTS);
			teamresult = (Properties) teamresult.get(PROP_TEAMRESULT);
			if(teamresult != null) {
				Object place = teamresult.get(propertyKey);
				if(place instanceof String) {
					return (String)place;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Splits the groups into closed ones, where every discipline is still in
	 * completedDisciplinesSet, and open ones, where any discipline is missing. The group objects
	 * go into replacements for the template. Only the group ids go into ageClassHashProps, so a
	 * group that opens or closes changes the age-class print hash.
	 */
	public void setIncompletedDiscs(Properties replacements, Properties ageClassHashProps,
			List<DisciplineExtGroup> disciplineGroups, Set<Integer> completedDisciplinesSet) {
		List<DisciplineExtGroup> completedDisciplineList = new ArrayList<>();
		List<DisciplineExtGroup> incompleteDisciplineList = new ArrayList<>();
		for (DisciplineExtGroup discGroup : disciplineGroups) {
			boolean hasIncompletedDiscs = false;
			for (LightDiscipline disc : discGroup.getDisciplines()) {
				if (!completedDisciplinesSet.contains(disc.getDiscipline().getDisciplineId())) {
					hasIncompletedDiscs = true;
					break;
				}
			}
			if (hasIncompletedDiscs) {
				incompleteDisciplineList.add(discGroup);
			} else {
				completedDisciplineList.add(discGroup);
			}
		}
		replacements.put("abgeschlosseneDisziplingruppen", completedDisciplineList);
		replacements.put("offeneDisziplingruppen", incompleteDisciplineList);
		ageClassHashProps.put("abgeschlosseneDisziplingruppen", completedDisciplineList.stream().map(disc -> disc.getDisciplineGroupID()).collect(Collectors.toList()));
		ageClassHashProps.put("offeneDisziplingruppen", incompleteDisciplineList.stream().map(disc -> disc.getDisciplineGroupID()).collect(Collectors.toList()));
	}

	/**
	 * Appends each source entry to the list of its team id and creates the list on first use.
	 * Repeated calls let one team collect several entries, for example one overall entry and one
	 * per discipline group.
	 */
	private void mergeTeamMap(Map<Integer, List<Properties>> targetMap, Map<Integer, Properties> sourceMap) {
		for (Map.Entry<Integer, Properties> entry : sourceMap.entrySet()) {
			int teamId = entry.getKey();
			List<Properties> properties = targetMap.get(teamId);
			if(properties == null) {
				properties = new ArrayList<>();
				targetMap.put(teamId, properties);
			}
			properties.add(entry.getValue());
		}
	}
	
	/**
	 * Builds one result page per age class and returns it together with print hashes keyed by
	 * discipline id, and by age class id for the overall table. The overall table comes first when
	 * the age class is in ageClassIds. With teamGrouped, each discipline group that has a selected
	 * discipline prints as one team-ranked table; otherwise each selected discipline gets its own
	 * table. skipResultCheck skips the team validation. Incomplete disciplines throw
	 * INCOMPLETE_RESULTS unless ignoreWarnings is set.
	 */
	public Entry<PrintContext, PrintHashes> prepareContextForResultPrint(int compId, Boolean ignoreWarnings,
			List<Integer> disciplineIds, List<Integer> ageClassIds, boolean teamGrouped, boolean skipResultCheck)
			throws ApException, APJRestException, TeamAssignmentWarningsValidationException {
		CompetitionInfo competitionInfo = getCompetitionInfo(compId);
		Properties header = getCompetitionHeaderKeys(competitionInfo);
		List<PrintPage> pages = new ArrayList<>();
		List<AgeClassDisciplines<Discipline>> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, dr);
		List<Integer> incompleteDisciplines = new ArrayList<>();
		List<AthleteType> athletes = dr.getAthletes(compId, null, null, null, null, null, null);
		List<TeamType> teams = dr.getTeams(compId, null, null, null);
		Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr,
				teams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));
		PrintHashes printHashes = new PrintHashes();
		Set<Integer> affectedAgeClassIds = new HashSet<>();
		for (AgeClassDisciplines<Discipline> ageClassDiscipline : ageClassDisciplines) {
			Properties replacements = new Properties();
			replacements.put("finalResults", true);
			boolean finalResults = true;
			replacements.put(WK_NAME_TAG, ageClassDiscipline.getAgeClass().getName());
			replacements.put(WK_AUTO_REG_TAG, ageClassDiscipline.getAgeClass().isAllParticipantsAreRegisteredAutomatically());
			List<Properties> results = new ArrayList<>();
			boolean printOverallResult = false;
			int ageClassID = ageClassDiscipline.getAgeClass().getAgeClassId();
			replacements.putAll(getDisciplineSettingsHeaderKeys(ageClassID));
			Properties ageClassResult = null;
			if (ageClassIds.contains(ageClassID)) {
				if (ageClassDiscipline.isMissingResults()) {
					finalResults = false;
					replacements.put("finalResults", false);
				}
				affectedAgeClassIds.add(ageClassID);
				// A fresh Holder is enough here, because this method does not sort pages by
				// region.
				ageClassResult = getSpecialResult(ageClassDiscipline.getAgeClass(), compId, athletes, teams, teamUiInfos, finalResults, teamGrouped, competitionInfo.hasFilterPerRegion(), new Holder<>());
				results.add(ageClassResult);
				printOverallResult = true;
			}
			List<DisciplineExtGroup> disciplineGroups = CommonMethods.buildDisciplineExtGroups(
					ageClassDiscipline.getDisciplines(), dr.getDisciplineGroups(compId));
			Set<Integer> completedDisciplinesSet = ageClassDiscipline.getDisciplines().stream().map(disc -> disc.getDiscipline().getDisciplineId()).collect(Collectors.toSet());
			for (DisciplineExtGroup disciplineGroup : disciplineGroups) {
				boolean discGroupIncluded = false;
				// Counts the position inside the group, including skipped disciplines, and becomes
				// the order index of the default result mapping. For example, the third discipline
				// of a group gets index 2.
				int index = 0;
				for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
					int disciplinId = disc.getDiscipline().getDisciplineId();
					boolean discIncluded = disciplineIds.contains(disciplinId);
					if (discIncluded) {
						discGroupIncluded = true;
						affectedAgeClassIds.add(ageClassID);
					}
					if ((printOverallResult || discIncluded) && disc.hasMissingResults()) {
						replacements.put("finalResults", false);
						incompleteDisciplines.add(disciplinId);
						completedDisciplinesSet.remove(disciplinId);
					}
					// In team-grouped mode single-discipline tables are not built; the group table
					// below takes their place. The index still advances so positions stay aligned.
					if (!discIncluded || teamGrouped) {
						index++;
						continue;
					}

					Map<SubTeamIdType, List<AthleteType>> relayParticipantMap = new HashMap<>();
					if(disc.getDiscipline().getParticipantsPerStarter() > 1) {
						DiscInfo discInfo = new DiscInfo();
						dr.getDisciplinParticipants(disciplinId, null, discInfo.getHeatList(),
								discInfo.getParticipantsListLocked(), discInfo.getMaxParticipantsPerHeat(),
								discInfo.getListVersion());
						relayParticipantMap = getRelayParticipantMap(discInfo);
					}
					Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap = new HashMap<>();
					discIdRelayParticipantMap.put(disc.getDiscipline().getDisciplineId(), relayParticipantMap);
					// finalResults is true only when the overall result is printed and complete.
					// completed tells the template whether this discipline still misses results.
					Properties discResult = getDiscResult(disc, index, athletes, teams, teamUiInfos, discIdRelayParticipantMap, compId,
							printOverallResult && finalResults, completedDisciplinesSet.contains(disciplinId));
					// Each discipline table is hashed on its own so that later changes can be
					// detected per discipline.
					printHashes.addHash(disciplinId, HashGeneration.createPrintHash(discResult));
					results.add(discResult);
					index++;
				}
				// The group table is marked complete only if every discipline in it is still in
				// completedDisciplinesSet after the loop above.
				if (teamGrouped && discGroupIncluded) {
					Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap = new HashMap<>();
					boolean completedGroup = true;
					for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
						Map<SubTeamIdType, List<AthleteType>> relayParticipantMap = new HashMap<>();
						int disciplinId = disc.getDiscipline().getDisciplineId();
						if(disc.getDiscipline().getParticipantsPerStarter() > 1) {
							DiscInfo discInfo = new DiscInfo();
							dr.getDisciplinParticipants(disciplinId, null, discInfo.getHeatList(),
									discInfo.getParticipantsListLocked(), discInfo.getMaxParticipantsPerHeat(),
									discInfo.getListVersion());
							relayParticipantMap = getRelayParticipantMap(discInfo);
						}
						discIdRelayParticipantMap.put(disciplinId, relayParticipantMap);
						if (!completedDisciplinesSet.contains(disciplinId)) {
							completedGroup = false;
						}
					}
					Properties discResult = getDiscGroupResult(disciplineGroup, athletes, teams, teamUiInfos, discIdRelayParticipantMap, compId, printOverallResult && finalResults, completedGroup);
					for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
						// All disciplines of the group are mapped to the same hash of the group
						// table.
						printHashes.addHash(disc.getDiscipline().getDisciplineId(), HashGeneration.createPrintHash(discResult));
					}
					results.add(discResult);
				}
			}
			// setIncompletedDiscs runs after all groups were checked, so its lists reflect every
			// missing result of the age class. The overall hash includes those group id lists as
			// well as the overall table.
			if (results.size() > 0) {
				replacements.put(PROP_RESULTS, results);
				Properties ageClassHashProps = new Properties();
				setIncompletedDiscs(replacements, ageClassHashProps, disciplineGroups, completedDisciplinesSet);
				if(ageClassResult != null) {
					ageClassHashProps.put("result", ageClassResult);
					printHashes.addHash(ageClassID, HashGeneration.createPrintHash(ageClassHashProps));
				}
				PrintPage page = new PrintPage(replacements);
				pages.add(page);
			}
		}
		// An age class counts as affected when its overall result is printed or any of its
		// disciplines is selected. All teams of each affected age class are loaded and validated.
		if(!skipResultCheck) {
			Set<Integer> affectedTeamIds = new HashSet<>();
			for (Integer ageClassID : affectedAgeClassIds) {
				affectedTeamIds.addAll(dr.getTeams(null, ageClassID, null, null).stream().map(t -> t.getTeamId()).collect(Collectors.toList()));
			}
			ParticipantWarningHelper.validateBeforeCreatingResults(dr, affectedTeamIds);
		}
		if ((ignoreWarnings != null && ignoreWarnings) || incompleteDisciplines.isEmpty()) {
			PrintContext result = new PrintContext(pages);
			// The hashes get the same print date as the context, so both describe the same print.
			printHashes.setPrintDate(result.getPrintDate());
			result.setHeader(header);
			return Map.entry(result, printHashes);
		} else {
			throw new APJRestException(KnownWebClientExceptions.INCOMPLETE_RESULTS, new ResultProviderContext(incompleteDisciplines));
		}
	}

	/**
	 * Combines the competition record with the UI infos stored on the competition id.
	 * CompetitionInfo serves meta values such as sportartId from these infos.
	 */
	private CompetitionInfo getCompetitionInfo(int compId) throws ApException, APJRestException {
		CompetitionType competition = getCompetition(compId);
		UiInfoKey key = new UiInfoKey();
		key.setAssotiatedId(compId);
		List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(Collections.singletonList(key));
		CompetitionInfo competitionInfo = new CompetitionInfo(competition, uiInfos);
		return competitionInfo;
	}

	/**
	 * Maps each sub team, given as team id plus sub-team index (null for the whole team), to the
	 * athletes entered for it in the discipline's heats. The holder must already have been filled
	 * by getDisciplinParticipants; a null heat list gives an empty map. If a sub team appears in
	 * several heats, the last one read wins.
	 */
	private Map<SubTeamIdType, List<AthleteType>> getRelayParticipantMap(DiscInfo discInfo) {
		Map<SubTeamIdType, List<AthleteType>> athleteMap = new HashMap<>();

		@SuppressWarnings("unchecked")
		List<HeatParticipantsType> heatList = (List<HeatParticipantsType>) discInfo.getHeatList().value;
		if(heatList != null) {
			for (HeatParticipantsType heat : heatList) {
				for (VersionedParticipantsType part : heat.getVersionedParticipants()) {
					BigInteger subTeamIndex = part.getTeam().getSubTeamIndex();
					athleteMap.put(
							new SubTeamIdType(part.getTeam().getTeam().getTeamId(),
									subTeamIndex == null ? null : subTeamIndex.intValue()),
							part.getTeam().getAthletes());
				}
			}
		}
		return athleteMap;
	}

	/**
	 * Builds the ranked table of one discipline. The discipline's UI infos may define result
	 * mappings. A default disciplineResult mapping, with the short name and discOrderIndex, is
	 * added unless an equal mapping is already there. getAggResults then sorts by
	 * disciplineRanking and writes the starter rows into the returned Properties.
	 */
	private Properties getDiscResult(LightDiscipline discipline,
			int discOrderIndex,
			List<AthleteType> athletes,
			List<TeamType> teams,
			Map<InfoKey, String> teamUiInfos,
			Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap,
			int competitionId,
			boolean finalResults,
			boolean completed) throws ApException, APJRestException {

		Properties replacements = createDisciplineProperties(discipline.getDiscipline(), null, null, false);
		// Marks this as a discipline table rather than the overall table. Unlike group and overall
		// tables, PROP_PLACE is false here.
		replacements.put("gesamtergebnis", false);
		replacements.put(PROP_PLACE, false);
		replacements.put("finalResult", completed);
		
		int disciplinID = discipline.getDiscipline().getDisciplineId();
		// check if discipline has various result mapping
		UiInfoKey key = new UiInfoKey();
		key.setAssotiatedId(disciplinID);
		List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
				.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));
		// add default if not defined
		SpecialResultMapping discDefaultMapping = new SpecialResultMapping(DISC_RESULT_MAPPING_ID,
				getDiscShortString(discipline.getDiscipline()),
				discipline.getDiscipline().getResultTableType().isTeam(), 
				disciplinID, discOrderIndex);
		// Relies on SpecialResultMapping equality to recognise a mapping that is already
		// configured.
		if (!specialResultMappings.contains(discDefaultMapping)) {
			specialResultMappings.add(discDefaultMapping);
		}

		getAggResults(replacements, specialResultMappings, SPECIAL_MAPPING_DISC_RANKING, false, discipline.getDiscipline().getResultTableType().isTeam(),
				athletes, teams, teamUiInfos, discIdRelayParticipantMap, competitionId, Collections.singletonList(disciplinID), finalResults, false, getResultsCountedFromDisc(discipline.getDiscipline()), new Holder<Boolean>());
		return replacements;
	}

	/**
	 * Builds one team-ranked table for a group of disciplines, based on the first discipline's
	 * properties. The mapping UI infos come from the group id when the group has several
	 * disciplines, otherwise from its single discipline. Rows are sorted by
	 * disciplineGroupTeamRanking for groups and by disciplineTeamRanking for a single discipline,
	 * with team grouping on, so each team row carries its members.
	 */
	private Properties getDiscGroupResult(DisciplineExtGroup disciplineGroup,
			List<AthleteType> athletes,
			List<TeamType> teams,
			Map<InfoKey, String> teamUiInfos,
			Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap,
			int competitionId,
			boolean finalResults,
			boolean completed) throws ApException, APJRestException {

		// The group must not be empty; iterator().next() throws on an empty group.
		DisciplineType firstDisciplineOfGroup = disciplineGroup.getDisciplines().iterator().next().getDiscipline();
		Properties replacements = createDisciplineProperties(firstDisciplineOfGroup, null, null, false);
		replacements.put(PROP_GROUP_DISCIPLINE_NAMES, disciplineGroup.getDisciplines().stream().map(d -> d.getDiscipline().getName()).collect(Collectors.toList()));
		replacements.put("gesamtergebnis", false);
		replacements.put(PROP_PLACE, true);
		replacements.put("finalResult", completed);

		// check if discipline or group defines result mapping
		UiInfoKey key = new UiInfoKey();
		if(disciplineGroup.getDisciplines().size() > 1) {
			key.setAssotiatedId(disciplineGroup.getDisciplineGroupID());
		} else {
			key.setAssotiatedId(disciplineGroup.getDisciplines().get(0).getDiscipline().getDisciplineId());
		}
		List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
				.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));
		
		List<SpecialResultMapping> definedSpecialResultMappings = new ArrayList<>(specialResultMappings);
		
		// add default disciplineResult if not defined
		int index = 0;
		for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
			SpecialResultMapping discDefaultMapping = new SpecialResultMapping(DISC_RESULT_MAPPING_ID,
					getDiscShortString(disc.getDiscipline()),
					disc.getDiscipline().getResultTableType().isTeam(),
					disc.getDiscipline().getDisciplineId(), index);
			if (!specialResultMappings.contains(discDefaultMapping)) {
				// definedSpecialResultMappings is a snapshot taken before any defaults are added.
				// Once any configured mapping uses the disciplineResult id, no defaults are added
				// at all; otherwise one default is added per discipline.
				if(!definedSpecialResultMappings.stream().filter(srm -> DISC_RESULT_MAPPING_ID.equals(srm.getId())).findAny().isPresent()) {
					specialResultMappings.add(discDefaultMapping);
				}
			}
			index++;
		}

		// The sort mapping depends on the group size: one discipline sorts by its team ranking,
		// several by the group team ranking.
		String mappingIdToSort = SPECIAL_MAPPING_TEAM_DISC_RANKING;
		if(disciplineGroup.getDisciplines().size() > 1) {
			mappingIdToSort = SPECIAL_MAPPING_TEAM_DISC_GROUP_RANKING;
		}
		getAggResults(replacements, specialResultMappings, mappingIdToSort, false,
				firstDisciplineOfGroup.getResultTableType().isTeam(), athletes, teams, teamUiInfos, discIdRelayParticipantMap, competitionId,
				disciplineGroup.getDisciplines().stream().map(d -> d.getDiscipline().getDisciplineId()).collect(Collectors.toList()),
				finalResults, true, getResultsCountedFromDisc(disciplineGroup), new Holder<Boolean>());
		return replacements;
	}

	/**
	 * Returns the first word of the name, cut to four characters when it is longer than five. For
	 * example, "Weitsprung Jungen" gives "Weit", while a five-letter first word such as "Kugel"
	 * stays whole.
	 */
	private String getDiscShortString(DisciplineType discipline) {
		String name = discipline.getName().split(" ")[0];
		if (name.length() > 5) {
			name = name.substring(0, 4);
		}
		return name;
	}

	/**
	 * Team-keyed variant of getDiscGroupResult for the team result pages. It returns, for each
	 * team id, a copy of the group's discipline properties with that team's results under
	 * ergebnisse. All default mappings use the team flag of the first discipline and are added
	 * whenever not already contained. Rows are sorted by disciplineRanking.
	 */
	private Map<Integer, Properties> getDiscGroupResultTeamMap(
		DisciplineExtGroup disciplineGroup, int competitionId,
		List<AthleteType> athletes, List<TeamType> orginalTeams, 
		Map<InfoKey, String> teamUiInfos, Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap, boolean finalResults)
				throws ApException, APJRestException {
		DisciplineType firstDisciplineOfGroup = disciplineGroup.getDisciplines().iterator().next().getDiscipline();
		Map<Integer, Properties> teams = new HashMap<>();
		// check if discipline or group defines result mapping
		UiInfoKey key = new UiInfoKey();
		if(disciplineGroup.getDisciplines().size() > 1) {
			key.setAssotiatedId(disciplineGroup.getDisciplineGroupID());
		} else {
			key.setAssotiatedId(disciplineGroup.getDisciplines().get(0).getDiscipline().getDisciplineId());
		}
		List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
				.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));
		
		// add default disciplineResult if not defined
		boolean isTeamDisc = firstDisciplineOfGroup.getResultTableType().isTeam();
		int index = 0;
		for (LightDiscipline disc : disciplineGroup.getDisciplines()) {
			// isTeamDisc comes from the first discipline and is applied to the defaults of every
			// discipline in the group.
			SpecialResultMapping discDefaultMapping = new SpecialResultMapping(DISC_RESULT_MAPPING_ID,
					getDiscShortString(disc.getDiscipline()), isTeamDisc, disc.getDiscipline().getDisciplineId(), index);
			if (!specialResultMappings.contains(discDefaultMapping)) {
				specialResultMappings.add(discDefaultMapping);
			}
			index++;
		}

		Properties discProperties = createDisciplineProperties(firstDisciplineOfGroup, null, null, false);
		discProperties.put(PROP_GROUP_DISCIPLINE_NAMES, disciplineGroup.getDisciplines().stream().map(d -> d.getDiscipline().getName()).collect(Collectors.toList()));
		
		Map<Integer, Properties> starterresults = getAggResultsTeamMap(specialResultMappings, SPECIAL_MAPPING_DISC_RANKING, false,
				athletes, orginalTeams, teamUiInfos, discIdRelayParticipantMap, competitionId,
				disciplineGroup.getDisciplines().stream().map(d -> d.getDiscipline().getDisciplineId()).collect(Collectors.toList()),
				finalResults, getResultsCountedFromDisc(disciplineGroup), discProperties);
		// getAggResultsTeamMap has already written the headings and the region flag into
		// discProperties, so each per-team copy made here includes them.
		for (Map.Entry<Integer, Properties> entry : starterresults.entrySet()) {
			Properties teamProperties = new Properties();
			teamProperties.putAll(discProperties);
			teamProperties.put("gesamtergebnis", false);
			teamProperties.put(PROP_RESULTS, entry.getValue());
			teams.put(entry.getKey(), teamProperties);
		}
		return teams;
	}

	/**
	 * The counting rule of a group is taken from its first discipline.
	 */
	private IsResultCounted getResultsCountedFromDisc(DisciplineExtGroup disciplineGroup) {
		return getResultsCountedFromDisc(disciplineGroup.getDisciplines().iterator().next().getDiscipline());
	}

	/**
	 * The minimum team size is always passed. The per-gender minimums are passed only for
	 * non-relay disciplines and are null for relays. A minimum that is not set becomes null.
	 */
	private IsResultCounted getResultsCountedFromDisc(DisciplineType discipline) {
		boolean relay = discipline.getParticipantsPerStarter() > 1;
		return new IsResultCounted(
				getMinConstraints(discipline.getTeamParticipantsConstraints()),
				relay ? null : getMinConstraints(discipline.getMaleParticipantsPerStarter()),
				relay ? null : getMinConstraints(discipline.getFemaleParticipantsPerStarter())
				);
	}

	/**
	 * Returns the lower bound as an int, or null when either the constraint or its minimum is
	 * absent.
	 */
	private Integer getMinConstraints(IntegerConstraints constraints) {
		Integer min = null;
		if(constraints != null) {
			BigInteger minPart = constraints.getMinValue();
			if (minPart != null) {
				min = minPart.intValue();
			}
		}
		return min;
	}

	/**
	 * Gives the overall age-class result per team for the team result pages. Only the age class's
	 * configured mappings are used, with no defaults added. Rows are sorted by teamRank or
	 * teamIntermediateRank, depending on finalResults, and grouped by region if requested. Each
	 * team's entry is wrapped with the age-class header properties.
	 */
	private Map<Integer, Properties> getSpecialResultTeamMap(AgeClassType ageClass, int competitionId, List<AthleteType> athletes,
			List<TeamType> originalTeams, Map<InfoKey, String> teamUiInfos, boolean finalResults, boolean groupByRegion)
					throws APJRestException, ApException {
		Map<Integer, Properties> teams = new HashMap<>();

		// check if ageclass has various result mapping
		UiInfoKey key = new UiInfoKey();
		key.setAssotiatedId(ageClass.getAgeClassId());
		List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
				.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));
		Properties acProperties = getSpecialResultProperties(ageClass);
		// Null discipline ids mean no penalty choices are loaded, and the empty relay map means no
		// sub-team athlete lists are available.
		Map<Integer, Properties> starterresults = getAggResultsTeamMap(specialResultMappings,
				finalResults ? SPECIAL_MAPPING_TEAM_RANK : SPECIAL_MAPPING_TEAM_INTERMEDIATE_RANK, groupByRegion, athletes, originalTeams,
				teamUiInfos, new HashMap<>(), competitionId, null, finalResults, IsResultCounted.NO_CONSTRAINTS, acProperties);
		for (Map.Entry<Integer, Properties> entry : starterresults.entrySet()) {
			Properties teamProperties = new Properties();
			teamProperties.putAll(acProperties);
			teams.put(entry.getKey(), teamProperties);
			teamProperties.put(PROP_RESULTS, entry.getValue());
		}
		return teams;

	}

	/**
	 * Builds the complete overall table of an age class, with no default mappings. The teamGrouped
	 * argument decides whether member rows are nested under each team. moreThanOneRegion is passed
	 * to the team sort, which may set it.
	 */
	private Properties getSpecialResult(AgeClassType ageClass, int competitionId, List<AthleteType> athletes,
			List<TeamType> originalTeams,
			Map<InfoKey, String> teamUiInfos,
			boolean finalResults, boolean teamGrouped, boolean groupByRegion, Holder<Boolean> moreThanOneRegion) throws APJRestException, ApException {

		Properties replacements = getSpecialResultProperties(ageClass);
		replacements.put("finalResult", finalResults);

		// check if ageclass has various result mapping
		UiInfoKey key = new UiInfoKey();
		key.setAssotiatedId(ageClass.getAgeClassId());
		List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
				.createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));
		getAggResults(replacements, specialResultMappings,
				finalResults ? SPECIAL_MAPPING_TEAM_RANK : SPECIAL_MAPPING_TEAM_INTERMEDIATE_RANK, groupByRegion, false, athletes, originalTeams,
				teamUiInfos, new HashMap<>(), competitionId, null, finalResults, teamGrouped, IsResultCounted.NO_CONSTRAINTS, moreThanOneRegion);
		return replacements;
	}

	/**
	 * Common header of overall tables: marked as an overall team table, with the age-class name in
	 * place of a discipline name.
	 */
	private Properties getSpecialResultProperties(AgeClassType ageClass) {
		Properties replacements = new Properties();
		replacements.put("gesamtergebnis", true);
		replacements.put(PROP_PLACE, true);
		replacements.put(PROP_DISCIPLINE_IS_TEAM, true);
		replacements.put(PROP_DISCIPLINE_NAME, ageClass.getName());
		return replacements;
	}
	
	/**
	 * Loads the aggregator result table of each mapping, with one remote call per mapping, and
	 * splits the tables into team and athlete tables by the mapping's team flag. Result choices,
	 * meaning penalties and disqualification values, are loaded only when a discipline id is
	 * given; otherwise the list stays empty.
	 */
	private ResultTables prepareResultTables(int competitionId, Integer disciplineId, List<SpecialResultMapping> specialResultMappings)
			throws ApException {
		List<ResultTable> teamResultTables = new ArrayList<>();
		List<ResultTable> athleteResultTables = new ArrayList<>();
		List<ResultChoice> resultChoices = new ArrayList<>();
		if (disciplineId != null) {
			// enables penalties and values for disqualifictaion in result and ranking
			resultChoices = CommonMethods.getResultChoices(dr, competitionId, disciplineId);
		}

		for (SpecialResultMapping srm : specialResultMappings) {
			Holder<ResultTableType> resultTableType = new Holder<>();
			Holder<List<AssignedResultType>> results = new Holder<>();
			dr.getResultTable(srm.getAssociatedAggregatorId(), resultTableType, results);
			ResultTable resultTable = new ResultTable(srm.getId(), srm.getAssociatedAggregatorId(),
					srm.getDisplayName(), srm.getOrderIndex(), resultTableType.value, results.value);
			if (srm.isTeam()) {
				teamResultTables.add(resultTable);
			} else {
				athleteResultTables.add(resultTable);
			}
		}
		return new ResultTables(teamResultTables, athleteResultTables, resultChoices);
	}

	/**
	 * Fills discPropertiesToEnrich with the ranked rows (starterresults), the sorted headings
	 * (ergebnisHeader), the print type (ergebnistyp) and whether any row has points (punkte).
	 * Athlete tables are used when present and teamGrouped is off. Otherwise the team tables are
	 * sorted by mappingIdToSort. Whole-team rows are listed when teamGrouped is on or subTeams is
	 * off, and sub-team rows only when teamGrouped is off. Without any tables, the type is DEFAULT
	 * and the row list is empty.
	 */
	private void getAggResults(Properties discPropertiesToEnrich,
			List<SpecialResultMapping> specialResultMappings,
			String mappingIdToSort,
			boolean groupTeamByRegion,
			boolean subTeams,
			List<AthleteType> athletes,
			List<TeamType> teams,
			Map<InfoKey, String> teamUiInfos,
			Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap,
			int competitionId,
			List<Integer> disciplineIds,
			boolean finalResults,
			boolean teamGrouped,
			IsResultCounted inWertung,
			Holder<Boolean> moreThanOneRegion) throws ApException, APJRestException {
		List<Properties> starters = new ArrayList<>();
		Holder<Boolean> hasPoints = new Holder<>(false);

		// Null discipline ids mark the overall age-class table, so teamResult decides the print
		// type. More than one id marks a group, which switches to the group ranking and group
		// points mappings.
		Integer firstDisciplineId = null;
		boolean disciplineGroup = false;
		if (disciplineIds != null && !disciplineIds.isEmpty()) {
			firstDisciplineId = disciplineIds.get(0);
			if(disciplineIds.size() > 1) {
				disciplineGroup = true;
			}
		}

		ResultTables resultTables = prepareResultTables(competitionId, firstDisciplineId, specialResultMappings);
		List<ResultTable> teamResultTables = resultTables.getTeamResultTables();
		List<ResultTable> athleteResultTables = resultTables.getAthleteResultTables();
		List<ResultChoice> resultChoices = resultTables.getResultChoices();
		List<DisciplineResultHeading> resultHeadings = new ArrayList<>();
		
		// In team-grouped mode the athlete tables are not listed on their own; they are only read
		// team by team through createParticipantsOfStarter.
		if (!athleteResultTables.isEmpty() && !teamGrouped) {
			// sort athletes
			AthleteResultTable athleteResultTableObject = new AthleteResultTable(athletes, athleteResultTables);
			List<AthleteResultTableRow> athleteResultTable = athleteResultTableObject.sort(mappingIdToSort);			
			// create result
			for (AthleteResultTableRow row : athleteResultTable) {
				Properties starter = new Properties();
				starter.put("teilnehmer", getPropertiesOfAthlete(row.getAbstractAthlete()));
				TeamType team = row.getAbstractAthlete().getTeam();
				if(team != null) {
					starter.put("mannschaftsname", team.getName());
					addAlias(teamUiInfos, starter, team.getTeamId());
					ClubShortType billingClub = team.getBillingClub();
					List<String> clubs = new ArrayList<>();
					starter.put("schulen", clubs);
					if (billingClub != null) {
						clubs.add(billingClub.getName());
						CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
					}
				}

				if(setResultAndPenaltyProperties(resultChoices, row, resultHeadings, starter, false, athleteResultTableObject, false)) {
					hasPoints.value = true;
				}
				starters.add(starter);
			}
			discPropertiesToEnrich.put("ergebnistyp", getPrintResultType(
					discPropertiesToEnrich, athleteResultTableObject
							.getResultTableType(disciplineIds == null ? SPECIAL_MAPPING_TEAM_RESULT : DISC_RESULT_MAPPING_ID)));
		} else if (!teamResultTables.isEmpty()) {
			// sort teams
			Map<SubTeamIdType, List<AthleteType>> relayParticipantMap = discIdRelayParticipantMap.get(firstDisciplineId);
			// Relay athletes are taken from the first discipline id only; a missing entry gives an
			// empty map.
			if(relayParticipantMap == null) {
				relayParticipantMap = new HashMap<>();
			}
			TeamResultTable teamResultTableObject = 
					new TeamResultTable(teams, teamResultTables, relayParticipantMap);

			ResultTableType resultTableType = teamResultTableObject
					.getResultTableType(disciplineIds == null ? SPECIAL_MAPPING_TEAM_RESULT : DISC_RESULT_MAPPING_ID);

			List<TeamResultTableRow> teamResultTable = teamResultTableObject.sort(mappingIdToSort,
					groupTeamByRegion,
					dr,
					moreThanOneRegion);
			// create result
			for (TeamResultTableRow row : teamResultTable) {
				Holder<Boolean> hasPoints1 = new Holder<>(false);
				// A null sub-team index marks a whole-team row; otherwise the row is one sub team
				// of a team, such as one relay squad.
				if (row.getAbstractAthlete().getSubTeamIndex() == null) {
					if(teamGrouped || !subTeams) {
						
						Properties starter = getStarter(finalResults, true, resultChoices, row, resultHeadings,
								teamResultTableObject, hasPoints1, disciplineGroup, moreThanOneRegion.value, teamUiInfos);
						starters.add(starter);
						// gewertet is set after getStarter, so whole-team rows are always marked
						// as counted.
						starter.put("gewertet", true);
						if(hasPoints1.value) {
							hasPoints.value = true;
						}
						if(teamGrouped) {
							// return discipline results
							List<Properties> teamStarters = new ArrayList<>();
							// A shallow copy of the team row, taken before starter gets its
							// starter key, becomes the first entry of the team's list. The team's
							// own values therefore appear ahead of its members, and the list does
							// not contain starter itself.
							Properties starterClone = (Properties)starter.clone();
							teamStarters.add(starterClone);
							if (!athleteResultTables.isEmpty()) {
								// The athlete table type replaces resultTableType, so ergebnistyp
								// follows the member results when athletes are listed.
								resultTableType = createParticipantsOfStarter(inWertung, athleteResultTables, athletes, resultChoices, row,
										resultHeadings, hasPoints1, teamStarters, disciplineGroup);
								if(hasPoints1.value) {
									hasPoints.value = true;
								}
							}
							// Called with the team tables again, this adds the sub-team rows of
							// this team from a freshly sorted table.
							if(!teamResultTables.isEmpty()) {
								createParticipantsOfStarter(finalResults, inWertung, teamResultTables, teams, teamUiInfos, resultChoices, row,
										resultHeadings, hasPoints1, teamStarters, relayParticipantMap, disciplineGroup);
								if(hasPoints1.value) {
									hasPoints.value = true;
								}
							}
							starter.put("starter", teamStarters);
						}
					}
				} else {
					if(!teamGrouped) {
						Properties starter = getStarter(finalResults, false, resultChoices, row, resultHeadings,
								teamResultTableObject, hasPoints1, disciplineGroup, moreThanOneRegion.value, teamUiInfos);
						starters.add(starter);
						if(hasPoints1.value) {
							hasPoints.value = true;
						}
					}
				}
			}
			discPropertiesToEnrich.put("ergebnistyp", getPrintResultType(
					discPropertiesToEnrich, resultTableType));
			discPropertiesToEnrich.put(PROP_MULTI_REGION, moreThanOneRegion.value);
		} else {
			discPropertiesToEnrich.put("ergebnistyp", PrintResultType.DEFAULT);
		}
		// Headings collected across all rows are sorted once at the end, in the order defined by
		// DisciplineResultHeading.
		Collections.sort(resultHeadings);
		discPropertiesToEnrich.put(PROP_ERGEBNIS_HEADER, resultHeadings);
		discPropertiesToEnrich.put("starterresults", starters);
		discPropertiesToEnrich.put("punkte", hasPoints.value);
	}
	
	/**
	 * Puts mannschaftsalias only when an alias UI info exists, so templates can test whether the
	 * key is present.
	 */
	private void addAlias(Map<InfoKey, String> teamUiInfos, Properties properties, int teamId) {
		String aliasName = teamUiInfos.get(InfoKey.getAliasInfoKey(teamId));
		if(aliasName != null) {
			properties.put("mannschaftsalias", aliasName);
		}
	}

	/**
	 * Team-keyed counterpart of getAggResults. It returns one ergebnisse Properties per team id,
	 * with the whole-team row under mannschaftsergebnis, member or sub-team rows under
	 * starterergebnisse, and ergebnistyp and punkte. Headings and the region flag are written into
	 * disciplineProperties. Rows come only from team tables, so athlete tables alone produce an
	 * empty map.
	 */
	private Map<Integer, Properties> getAggResultsTeamMap(List<SpecialResultMapping> specialResultMappings,
			String mappingIdToSort,
			boolean groupByRegion,
			List<AthleteType> athletes,
			List<TeamType> originalTeams,
			Map<InfoKey, String> teamUiInfos,
			Map<Integer, Map<SubTeamIdType, List<AthleteType>>> discIdRelayParticipantMap,
			int competitionId,
			List<Integer> disciplineIds,
			boolean finalResults,
			IsResultCounted inWertung,
			Properties disciplineProperties) throws ApException, APJRestException {
		Map<Integer, Properties> teams = new HashMap<>();

		Integer firstDisciplineId = null;
		boolean disciplineGroup = false;
		if (disciplineIds != null && !disciplineIds.isEmpty()) {
			firstDisciplineId = disciplineIds.get(0);
			if(disciplineIds.size() > 1) {
				disciplineGroup = true;
			}
		}
		ResultTables resultTables = prepareResultTables(competitionId, firstDisciplineId, specialResultMappings);
		List<ResultTable> teamResultTables = resultTables.getTeamResultTables();
		List<ResultTable> athleteResultTables = resultTables.getAthleteResultTables();
		List<ResultChoice> resultChoices = resultTables.getResultChoices();

		Map<SubTeamIdType, List<AthleteType>> relayParticipantMap = discIdRelayParticipantMap.get(firstDisciplineId);
		if(relayParticipantMap == null) {
			relayParticipantMap = new HashMap<>();
		}
		if (!teamResultTables.isEmpty()) {
			// sort teams
			TeamResultTable teamResultTableObject = 
					new TeamResultTable(originalTeams, teamResultTables, relayParticipantMap);
			Holder<Boolean> moreThanOneRegion = new Holder<>();
			List<TeamResultTableRow> teamResultTable = teamResultTableObject.sort(mappingIdToSort,
					groupByRegion,
					dr,
					moreThanOneRegion);
			List<DisciplineResultHeading> resultHeadings = new ArrayList<>();
			// create result
			for (TeamResultTableRow row : teamResultTable) {
				Holder<Boolean> hasPoints = new Holder<>();
				// Each team's entry is created on its first row; the whole-team row and the
				// sub-team rows of that team then share it.
				Properties ergebnisse = teams.get(row.getAbstractAthlete().getTeam().getTeamId());
				if(ergebnisse == null) {
					ergebnisse = new Properties();
					ergebnisse.put("ergebnistyp", getPrintResultType(disciplineProperties, teamResultTableObject.getResultTableType(DISC_RESULT_MAPPING_ID)));
					ergebnisse.put("punkte", false);
					teams.put(row.getAbstractAthlete().getTeam().getTeamId(), ergebnisse);
				}
				// Member athletes are added under the whole-team row, and their table type then
				// decides ergebnistyp.
				if (row.getAbstractAthlete().getSubTeamIndex() == null) {
					ergebnisse.put(PROP_TEAMRESULT, getStarter(finalResults, true, resultChoices, row, resultHeadings,
							teamResultTableObject, hasPoints, disciplineGroup, moreThanOneRegion.value, teamUiInfos));
					if (!athleteResultTables.isEmpty()) {
						ResultTableType resultType = createParticipantsOfStarter(inWertung, athleteResultTables, athletes, resultChoices,
								row, resultHeadings, hasPoints,
								getOrCreateStarterResults(ergebnisse), disciplineGroup);
						ergebnisse.put("ergebnistyp", getPrintResultType(disciplineProperties, resultType));
					}
				} else {
					List<Properties> starterresults = getOrCreateStarterResults(ergebnisse);
					Properties starter = getStarter(finalResults, false, resultChoices, row, resultHeadings, teamResultTableObject,
							hasPoints, disciplineGroup, false, teamUiInfos);
					// A sub-team row is counted by its position: the current size of
					// starterresults is the index, and this count includes any athlete rows
					// already added for the team. For example, a team's third entry passes 2.
					starter.put("gewertet", inWertung.isResultCounted(starterresults.size(), 0, GenderType.NOT_SPECIFIED));
					starterresults.add(starter);
				}
				// Once any row of a team has points, punkte stays true for that team.
				if(hasPoints.value) {
					ergebnisse.put("punkte", true);
				}
			}
			Collections.sort(resultHeadings);
			disciplineProperties.put(PROP_ERGEBNIS_HEADER, resultHeadings);
			disciplineProperties.put(PROP_MULTI_REGION, moreThanOneRegion.value);
		}
		return teams;
	}

	/**
	 * Adds the sub-team rows of row's team to starterresults. They are ranked by disciplineRanking
	 * over a new table built from participantResultTables and numbered in that order for the
	 * counted check. Matched rows are removed from the local sorted list, which is rebuilt on
	 * every call.
	 */
	private void createParticipantsOfStarter(boolean finalResults,
			IsResultCounted inWertung,
			List<ResultTable> participantResultTables, 
			List<TeamType> teams,
			Map<InfoKey, String> teamUiInfos,
			List<ResultChoice> resultChoices, 
			TeamResultTableRow row,
			List<DisciplineResultHeading> resultHeadings,
			Holder<Boolean> hasPoints,
			List<Properties> starterresults,
			Map<SubTeamIdType, List<AthleteType>> relayParticipantMap,
			boolean disciplineGroup) throws APJRestException, ApException {

		TeamResultTable teamResultTableObject = 
				new TeamResultTable(teams, participantResultTables, relayParticipantMap);
		List<TeamResultTableRow> teamResultTable = teamResultTableObject.sort(SPECIAL_MAPPING_DISC_RANKING);
		Iterator<TeamResultTableRow> it = teamResultTable.iterator();
		int participantCount = 0; 
		while (it.hasNext()) {
			TeamResultTableRow athRow = it.next();
			if ((athRow.getAbstractAthlete().getSubTeamIndex() != null)
					&& row.getAbstractAthlete().getTeam().getTeamId() == athRow.getAbstractAthlete().getTeam().getTeamId()) {
				Holder<Boolean> hasPoints1 = new Holder<>();
				Properties starterresult = getStarter(finalResults, false, resultChoices, athRow, resultHeadings,
						teamResultTableObject, hasPoints1, disciplineGroup, false, teamUiInfos);
				if(hasPoints1.value) {
					hasPoints.value = true;
				}
				starterresult.put("gewertet", inWertung.isResultCounted(participantCount, 0, GenderType.NOT_SPECIFIED));
				participantCount++;
				starterresults.add(starterresult);
				it.remove();
			}
		}
	}

	/**
	 * Adds every athlete of row's team to starterresults, in ranking order, using the group
	 * ranking for groups. Each gets a counted flag from inWertung based on the running overall
	 * index and its per-gender index. For example, the first female after two males is checked
	 * with indices 2 and 0. Returns the table type of the disciplineResult mapping, from which the
	 * caller picks the print type.
	 */
	private ResultTableType createParticipantsOfStarter(IsResultCounted inWertung,
			List<ResultTable> participantResultTables, List<AthleteType> athletes,
			List<ResultChoice> resultChoices, TeamResultTableRow row,
			List<DisciplineResultHeading> resultHeadings,
			Holder<Boolean> hasPoints,
			List<Properties> starterresults,
			boolean disciplineGroup) throws APJRestException, ApException {
		
		AthleteResultTable athleteResultTableObject = 
		new AthleteResultTable(athletes, participantResultTables);
		List<AthleteResultTableRow> athleteResultTable = 
				athleteResultTableObject.sort(disciplineGroup ? SPECIAL_MAPPING_DISC_GROUP_RANKING : SPECIAL_MAPPING_DISC_RANKING);
		Iterator<AthleteResultTableRow> it = athleteResultTable.iterator();
		int participantCount = 0;
		int participantCountM = 0;
		int participantCountW = 0;
		while (it.hasNext()) {
			AthleteResultTableRow athRow = it.next();
			if (row.getAbstractAthlete().getTeam().getTeamId() == athRow.getAbstractAthlete().getTeam().getTeamId()) {
				Properties starterresult = new Properties();
				starterresult.put("teilnehmer", getPropertiesOfAthlete(athRow.getAbstractAthlete()));
				// Genders other than male and female advance only the overall index and are
				// checked with a per-gender index of 0.
				switch (athRow.getAbstractAthlete().getGender()) {
				case FEMALE:
					starterresult.put("gewertet", inWertung.isResultCounted(participantCount,
					participantCountW, GenderType.FEMALE));
					participantCountW++;
					break;
				case MALE:
					starterresult.put("gewertet", inWertung.isResultCounted(participantCount,
							participantCountM, GenderType.MALE));
					participantCountM++;
					break;
				default:
					starterresult.put("gewertet", inWertung.isResultCounted(participantCount,
							0, GenderType.NOT_SPECIFIED));
					break;
				}
				participantCount++;

				if(setResultAndPenaltyProperties(resultChoices, athRow, resultHeadings, starterresult, false, athleteResultTableObject, disciplineGroup)) {
					hasPoints.value = true;
				}
				starterresults.add(starterresult);
				it.remove();
			}
		}
		return athleteResultTableObject.getResultTableType(DISC_RESULT_MAPPING_ID);
	}

	/**
	 * MAD disciplines always print as LANES. Otherwise, a table where lower values rank higher
	 * prints as RANK_POINTS when its unit pattern is the rank pattern, and as TIME when it is not.
	 * Every other table, including a null type, prints as DEFAULT.
	 */
	private PrintResultType getPrintResultType(Properties disciplineProperties, ResultTableType resultTableType) {
		if(disciplineProperties != null && DISCIPLINE_TYPE_MAD.equals(disciplineProperties.getProperty(PROP_DISCIPLINE_TYPE))) {
			return PrintResultType.LANES;
		}
		if (resultTableType != null && Boolean.TRUE.equals(resultTableType.isLowerValuesAreHigherRanked())) {
			if (ResultUnit.UNIT_PATTERN_RANK.equals(resultTableType.getResultUnitPattern())) {
				return PrintResultType.RANK_POINTS;
			} else {
				return PrintResultType.TIME;
			}
		} else {
			return PrintResultType.DEFAULT;
		}
	}

	/**
	 * Creates the starterergebnisse list on first use and returns the live list, so later
	 * additions appear in the team entry.
	 */
	private List<Properties> getOrCreateStarterResults(Properties ergebnisse) {
		@SuppressWarnings("unchecked")
		List<Properties> starterresults = (List<Properties>) ergebnisse.get(PROP_STARTER_RESULTS);
		if (starterresults == null) {
			starterresults = new ArrayList<>();
			ergebnisse.put(PROP_STARTER_RESULTS, starterresults);
		}
		return starterresults;
	}

	/**
	 * Turns one team or sub-team row into a starter Properties. It adds relay members and the
	 * starter index for sub teams, team name, alias, id, the region if requested, clubs, the team
	 * rank as platzierung, the team result and up to two additional results under leistungen, and
	 * then the discipline results, points and rank. finalResults picks the final or the
	 * intermediate team mappings. hasPoints.value is always set.
	 */
	private Properties getStarter(boolean finalResults, boolean teamresult, List<ResultChoice> resultChoices,
			TeamResultTableRow row,
			List<DisciplineResultHeading> resultHeadings,
			AbstractResultTable<?, ?> resultTableObject,
			Holder<Boolean> hasPoints,
			boolean disciplineGroup,
			boolean addRegionInfo,
			Map<InfoKey, String> teamUiInfos) throws APJRestException, ApException {

		Properties starter = new Properties();
		SubTeamType subTeam = row.getAbstractAthlete();
		if (subTeam.getSubTeamIndex() != null) {
			List<Properties> relayMembers = new ArrayList<>();
			for (AthleteType athlete : subTeam.getAthletes()) {
				relayMembers.add(getPropertiesOfAthlete(athlete));
			}
			starter.put("staffelteilnehmer", relayMembers);
			starter.put("starterindex", subTeam.getSubTeamIndex());
		}
		TeamType team = subTeam.getTeam();
		starter.put("mannschaftsname", team.getName());
		addAlias(teamUiInfos, starter, team.getTeamId());
		starter.put(TEAM_ID_TAG, team.getTeamId());
		if(addRegionInfo) {
			GeoRegion geoRegion = row.getGeoRegion();
			if(geoRegion != null) {
				starter.put(PROP_FINAL_REGION_ID, geoRegion.getId());
				starter.put(PROP_FINAL_REGION, geoRegion.getDisplayName());
			}
		}
		
		List<String> clubs = new ArrayList<>();
		starter.put("schulen", clubs);
		ClubShortType billingClub = team.getBillingClub();
		if (billingClub != null) {
			clubs.add(billingClub.getName());
			CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
		}

		String specialMappingTeamRank = SPECIAL_MAPPING_TEAM_RANK;
		if (!finalResults) {
			specialMappingTeamRank = SPECIAL_MAPPING_TEAM_INTERMEDIATE_RANK;
		}
		// Only the first value of the rank mapping is used; a rank that cannot be formatted prints
		// as an empty string.
		List<DisciplineResult> rankList = row.getResultsWithDisplayName(specialMappingTeamRank);
		// Rank.
		if (rankList != null) {
			AssignedResultType rank = rankList.get(0).getResult();
			String resultString = getResultString(rank,
					resultTableObject.getResultTableType(specialMappingTeamRank).getResultUnitPattern());
			if (resultString == null) {
				resultString = "";
			}
			starter.put(PROP_PLACE, resultString);
		}
		String specialMappingTeamResult = SPECIAL_MAPPING_TEAM_RESULT;
		if (!finalResults) {
			specialMappingTeamResult = SPECIAL_MAPPING_TEAM_INTERMEDIATE_RESULT;
		}
		// Keyed by result provider id, then by attempt. The map is attached to the starter only
		// when a team result exists, and setResultAndPenaltyProperties replaces leistungen later
		// if the row has discipline results.
		Map<Integer, Map<Integer, Properties>> resultMap = new HashMap<>();
		// Result of aggregator team result.
		List<DisciplineResult> resultList = row.getResultsWithDisplayName(specialMappingTeamResult);
		if (resultList != null) {
			DisciplineResult disciplineResult = resultList.get(0);
			AssignedResultType result = disciplineResult.getResult();
			String resultString = getResultString(result,
					resultTableObject.getResultTableType(specialMappingTeamResult).getResultUnitPattern());
			Properties resultProperties = new Properties();
			// A team result with no formatted value, such as a disqualification or info entry, is
			// flagged disq instead of showing a value.
			if (resultString == null) {
				resultProperties.put(PROP_DISQ, true);
			} else {
				resultProperties.put(PROP_DISQ, false);
				resultProperties.put(PROP_LEISTUNG, resultString);
			}
			Map<Integer, Properties> attempts = resultMap.computeIfAbsent(disciplineResult.getResProvId(), integer -> new HashMap<>());
			attempts.put(result.getAttempt(), resultProperties);
			starter.put(PROP_LEISTUNGEN, resultMap);
			addResultHeadingChecked(resultHeadings, disciplineResult);
		}
		
		appendAdditionalResult(row, resultTableObject, resultMap, SPECIAL_MAPPING_TEAM_ADDITIONAL_RESULT_1, resultHeadings);
		appendAdditionalResult(row, resultTableObject, resultMap, SPECIAL_MAPPING_TEAM_ADDITIONAL_RESULT_2, resultHeadings);

		// For whole-team rows the team result and team ranking mappings are read; the leistungen
		// and platzierung they supply replace the ones set above.
		hasPoints.value = setResultAndPenaltyProperties(resultChoices, row, resultHeadings, starter, teamresult, resultTableObject, disciplineGroup);
		return starter;
	}

	/**
	 * Puts the first value of an additional team result mapping into resultMap, under its provider
	 * id and attempt, and registers its heading.
	 */
	private void appendAdditionalResult(TeamResultTableRow row, AbstractResultTable<?, ?> resultTableObject,
			Map<Integer, Map<Integer, Properties>> resultMap, String specialMappingId, List<DisciplineResultHeading> resultHeadings) {
		List<DisciplineResult> additionalresults1List = row.getResultsWithDisplayName(specialMappingId);
		if (additionalresults1List != null) {
			DisciplineResult additionalResult = additionalresults1List.get(0);
			AssignedResultType result = additionalResult.getResult();
			Map<Integer, Properties> attempts = resultMap.computeIfAbsent(additionalResult.getResProvId(), integer -> new HashMap<>());
			Properties resultProperties = new Properties();
			resultProperties.put(PROP_LEISTUNG, getResultString(result,
					resultTableObject.getResultTableType(specialMappingId).getResultUnitPattern()));
			attempts.put(result.getAttempt(), resultProperties);
			addResultHeadingChecked(resultHeadings, additionalResult);
		}
	}

	/**
	 * Writes a row's discipline results, points, points sum and rank into starter, and returns
	 * whether a points mapping was found. Whole-team rows read the team result mapping (group or
	 * single); athlete and sub-team rows read disciplineResult. Each result is stored under
	 * leistungen by provider id and attempt, with its value, display name and penalty text.
	 * Headings are collected only for rows that are not whole-team rows.
	 */
	private boolean setResultAndPenaltyProperties(List<ResultChoice> resultChoices, AbstractResultTableRow<?> row,
			List<DisciplineResultHeading> resultHeadings,
			Properties starter, boolean teamresult,
			AbstractResultTable<?, ?> resultTableObject, boolean disciplineGroup) {
		Boolean hasPoints = false;
		String resAggId;
		if (teamresult) {
			resAggId = disciplineGroup ? DISC_GROUP_TEAM_RESULT_MAPPING_ID : DISC_TEAM_RESULT_MAPPING_ID;
		} else {
			resAggId = DISC_RESULT_MAPPING_ID;
		}
		List<DisciplineResult> resultList = row.getResultsWithDisplayName(resAggId);
		if (resultList != null) {
			Map<Integer, Map<Integer, Properties>> resultMap = new HashMap<>();
			for (DisciplineResult resultItem : resultList) {
				AssignedResultType result = resultItem.getResult();
				String resultString = getResultString(result, getResultUnitPattern(resultTableObject, resAggId));
				Properties resultProperties = new Properties();
				resultProperties.put(PROP_DISQ, false);
				// A result that cannot be formatted shows an en dash for the UNG info and an empty
				// string otherwise.
				if (resultString == null) {
					if (ResultInfo.UNG.equals(result.getInfo())) {
						resultString = "–";
					} else {
						resultString = "";
					}
				}
				resultProperties.put("disziplinInfo", resultItem.getDisplayName());
				resultProperties.put(PROP_LEISTUNG, resultString);
				resultProperties.put("sanktionen", getPenaltyString(result, resultChoices));
				int resProvId = resultItem.getResProvId();
				Map<Integer, Properties> attempts = resultMap.computeIfAbsent(resProvId, integer -> new HashMap<>());
				int attempt = result.getAttempt();
				attempts.put(attempt, resultProperties);
				if(!teamresult) {
					addResultHeadingChecked(resultHeadings, resultItem);
				}
			}
			starter.put(PROP_LEISTUNGEN, resultMap);
		}

		// Points of result
		resAggId = disciplineGroup ? SPECIAL_MAPPING_DISC_GROUP_POINTS : SPECIAL_MAPPING_DISC_POINTS_MAPPING_ID;
		resultList = row.getResultsWithDisplayName(resAggId);
		if (resultList != null) {
			AssignedResultType result = resultList.get(0).getResult();
			String resultString = getResultString(result, getResultUnitPattern(resultTableObject, resAggId));
			// Points that cannot be formatted show "disq" for the DISQ info and an empty string
			// otherwise.
			if (resultString == null) {
				if (ResultInfo.DISQ.equals(result.getInfo())) {
					resultString = "disq";
				} else {
					resultString = "";
				}
			}
			starter.put("punkte", resultString);
			hasPoints = true;
		}

		// Points sum
		resAggId = SPECIAL_MAPPING_DISC_SUM;
		resultList = row.getResultsWithDisplayName(resAggId);
		if (resultList != null) {
			AssignedResultType result = resultList.get(0).getResult();
			String resultString = getResultString(result, getResultUnitPattern(resultTableObject, resAggId));
			if (resultString == null) {
				if (ResultInfo.DISQ.equals(result.getInfo())) {
					resultString = "disq";
				} else {
					resultString = "";
				}
			}
			starter.put("summe", resultString);
		}

		// Rank of discipline.
		if (teamresult) {
			resAggId = disciplineGroup ? SPECIAL_MAPPING_TEAM_DISC_GROUP_RANKING : SPECIAL_MAPPING_TEAM_DISC_RANKING;
		} else {
			resAggId = SPECIAL_MAPPING_DISC_RANKING;
		}
		resultList = row.getResultsWithDisplayName(resAggId);
		if (resultList != null) {
			AssignedResultType result = resultList.get(0).getResult();
			String resultString = getResultString(result, getResultUnitPattern(resultTableObject, resAggId));
			if (resultString == null) {
				resultString = "";
			}
			starter.put(PROP_PLACE, resultString);
		}
		
		return hasPoints;
	}

	/**
	 * Keeps one heading per result provider id and passes each result's attempt number to
	 * setNewMaxAttemptChecked on it. For example, attempts 1, 2 and 3 from one provider all go to
	 * a single heading.
	 */
	private void addResultHeadingChecked(List<DisciplineResultHeading> resultHeadings, DisciplineResult resultItem) {
		int resProvId = resultItem.getResProvId();
		DisciplineResultHeading correspondingHeading = null;
		for (DisciplineResultHeading resultHeading : resultHeadings) {
			if(resultHeading.getResProvId() == resProvId) {
				correspondingHeading = resultHeading;
				break;
			}
		}
		if(correspondingHeading == null) {
			correspondingHeading = new DisciplineResultHeading(resultItem);
			resultHeadings.add(correspondingHeading);
		}
		correspondingHeading.setNewMaxAttemptChecked(resultItem.getResult().getAttempt());
	}

	/**
	 * Looks up the unit pattern without failing: a mapping without a table gives null, which
	 * getResultString treats as default formatting.
	 */
	private String getResultUnitPattern(AbstractResultTable<?,?> resultTableObject, String resAggId) {
		String resultUnitPattern = null;
		ResultTableType resultTableType = resultTableObject.getResultTableType(resAggId);
		if(resultTableType != null) {
			resultUnitPattern = resultTableType.getResultUnitPattern();
		}
		return resultUnitPattern;
	}

	/**
	 * Gives the short penalty or status text of a result. Penalty types print their configured
	 * seconds rounded to whole seconds, so 5.0 gives "+5". Disqualification types give "disq.",
	 * info values give fixed abbreviations, and all other types give an empty string.
	 */
	private String getPenaltyString(AssignedResultType result, List<ResultChoice> resultChoices) {
		String resultString = "";
		switch (result.getType()) {
		case PENALTY_1:
		case PENALTY_2:
		case PENALTY_3:
		case PENALTY_4:
		case PENALTY_5:
		case PENALTY_6:
		case PENALTY_7:
		case PENALTY_8:
		case PENALTY_9:
		case PENALTY_10:
		case PENALTY_11:
		case PENALTY_12:
		case PENALTY_13:
		case PENALTY_14:
		case PENALTY_15:
		case PENALTY_16:
		case PENALTY_17:
		case PENALTY_18:
		case PENALTY_19:
		case PENALTY_20:
			// The matching choice must be in resultChoices, and prepareResultTables loads them
			// only when it gets a discipline id. A penalty without a match throws
			// IllegalStateException.
			for (ResultChoice rc : resultChoices) {
				if (result.getType().equals(rc.getResultInfo())) {
					return "+" + String.format("%.0f", rc.getPenaltySec());
				}
			}
			throw new IllegalStateException("Interner Fehler: Strafzeiten konnten nicht gefunden werden");
		case DISTANCE_DISQ:
		case INFO_STRING:
		case TIME_DISQ:
			return "disq.";
		case INFO:
			switch (result.getInfo()) {
			case UNG:
				return "";
			case OGV:
				return "o.g.V.";
			case AUFG:
				return "aufg.";
			case AB:
				return "n.a.S.";
			default:
				return "disq.";

			}
		default:
			break;
		}
		return resultString;
	}

	/**
	 * Formats without info texts, so disqualifications and info results give null and the callers
	 * choose their own replacement text.
	 */
	private String getResultString(AssignedResultType result, String resultUnitPattern) {
		return getResultString(result, resultUnitPattern, false);
	}

	/**
	 * Formats a result by its type. Distances use the unit pattern, or without one a plain number
	 * with at most four decimals. Times and penalty times use the unit pattern, or a built-in
	 * default pattern. Ranks print as their number. Disqualifications, info strings and info
	 * values give text only when withInfos is set, and null otherwise.
	 */
	private String getResultString(AssignedResultType result, String resultUnitPattern, boolean withInfos) {
		String resultString = null;
		switch (result.getType()) {
		case DISTANCE:
			if (resultUnitPattern == null) {
				// The number format follows the default locale, so the decimal separator depends
				// on where the server runs.
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(4);
				resultString = nf.format(result.getDistanceInMeter());
			} else {
				resultString = RegistrationResult.formatResult(result.getDistanceInMeter(),
						resultUnitPattern);
			}
			break;
		case TIME:
		case PENALTY_1:
		case PENALTY_2:
		case PENALTY_3:
		case PENALTY_4:
		case PENALTY_5:
		case PENALTY_6:
		case PENALTY_7:
		case PENALTY_8:
		case PENALTY_9:
		case PENALTY_10:
		case PENALTY_11:
		case PENALTY_12:
		case PENALTY_13:
		case PENALTY_14:
		case PENALTY_15:
		case PENALTY_16:
		case PENALTY_17:
		case PENALTY_18:
		case PENALTY_19:
		case PENALTY_20:
			if (resultUnitPattern == null) {
				resultUnitPattern = "$(/60|.0):$(%60|.2|.-2)";
			}
			resultString = RegistrationResult.formatResult(result.getTimeInSeconds(),
					resultUnitPattern);
			break;
		case RANK:
			resultString = result.getRank().toString();
			break;
		case DISTANCE_DISQ:
		case TIME_DISQ:
			if(withInfos) {
				return "disq.";
			}
			break;
		case INFO_STRING:
			if(withInfos) {
				return result.getInfoString();
			}
			break;
		case INFO:
			if(withInfos) {
				switch (result.getInfo()) {
				case UNG:
					return "x";
				case OGV:
					return "ogV";
				case AUFG:
					return "auf.";
				case AB:
					return "abg.";
				case DISQ:
					return "disq.";
				case NA:
					return "n.a.";
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		return resultString;
	}

	/**
	 * Builds one page per team that lists its athletes and, for each athlete, every start with
	 * time, place, discipline, heat and lane, plus the team's schedule participations. First each
	 * discipline heat is mapped to the schedule entry that claims it. Then all heat lists are read
	 * and starts are collected, with squad checks unless they are switched off. teamIdFilter both
	 * restricts and orders the teams. Draft state, team warnings and disciplines changed since
	 * auto distribution all throw unless ignored.
	 */
	public PrintContext prepareContextForTeamListPrint(int compId, Boolean ignoreWarnings,
			Boolean ignoreParticipantDraftState,
			Boolean ignoreSquadsWithDifferentStarts,
			List<Integer> teamIdFilter)
			throws ApException, APJRestException, TeamAssignmentWarningsValidationException {
		CompetitionInfo competitionInfo = getCompetitionInfo(compId);
		// The draft-state check comes before any schedule or participant data is loaded.
		if (!Boolean.TRUE.equals(ignoreParticipantDraftState) && competitionInfo.isParticipantDraftState()) {
			throw new APJRestException(KnownWebClientExceptions.PARTICIPANT_DRAFT_STATE_WARNING);
		}
		Properties header = getCompetitionHeaderKeys(competitionInfo);
		List<PrintPage> pages = new ArrayList<>();
		List<TeamType> orginalTeams = dr.getTeams(compId, null, null, null);
		// Maps discipline id to heat number to the schedule entry plus the base properties of that
		// start; the first schedule entry that lists a heat claims it.
		Map<Integer, Map<Integer, Entry<ScheduleItemType, Properties>>> disciplineHeatScheduleMap = new HashMap<>();
		List<OrderedScheduleItem> disciplineSchedule = CommonMethods.getDisciplineSchedule(compId, null, dr, false);
		// Maps squad order index and discipline id to the schedule entry where that squad does
		// that discipline, so a team's own slot can be found later.
		Map<Entry<Integer, Integer>, ScheduleItemType> squadIndexDisciplineIdScheduleMap = new HashMap<>();
		for (OrderedScheduleItem orderedScheduleItem : disciplineSchedule) {
			ScheduleItemType scheduleItem = orderedScheduleItem.getScheduleItem();
			for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace()) {
				int discId = place.getDiscipline().getDisciplineId();
				SquadType squad = orderedScheduleItem.getScheduleItem().getSquad();
				if (squad != null) {
					squadIndexDisciplineIdScheduleMap.put(Map.entry(squad.getOrderIndex(), discId), orderedScheduleItem.getScheduleItem());
				}
				Map<Integer, Entry<ScheduleItemType, Properties>> heatScheduleMap = disciplineHeatScheduleMap.get(discId);
				if (heatScheduleMap == null) {
					heatScheduleMap = new HashMap<>();
					disciplineHeatScheduleMap.put(discId, heatScheduleMap);
				}
				for (BigInteger heat : place.getAssignedHeats()) {
					Entry<ScheduleItemType, Properties> scheduleProps = heatScheduleMap.get(heat.intValue());
					// A heat already claimed by an earlier schedule entry must start at the same
					// time and place unless the check is switched off or the schedule is disabled.
					// Either way it is not recorded a second time.
					if (scheduleProps != null) {
						if (!Boolean.TRUE.equals(ignoreSquadsWithDifferentStarts) && !competitionInfo.getCompetition().isScheduleDisabled()) {
							if (!areScheduleItemsCompatible(scheduleItem, scheduleProps.getKey(), heat.intValue())) {
								throw new APJRestException(KnownWebClientExceptions.MIXED_INCOMPATIBLE_SQUADS_P2, 
										place.getDiscipline().getFullName(),
										heat.toString());
							}
						}
						// heat already processed
						continue;
					} else {
						Properties properties = new Properties();
						properties.put(PROP_HEAT_START_TIME, scheduleItem.getTime().toGregorianCalendar().getTime());
						properties.put(PROP_SCHEDULE_ID, scheduleItem.getScheduleItemId());
						properties.put(PROP_HEAT_PLACE, place.getPlace().getName());
						properties.put(PROP_HEAT_PLACE_TYPE, place.getPlace().getTypeId());
						properties.put(PROP_HEAT_PLACE_TYPE_INDEX, place.getPlace().getIndexInType());
						properties.put(PROP_DISCIPLINE_NAME, place.getDiscipline().getName());
						properties.put(PROP_DISCIPLINE_FULLNAME, place.getDiscipline().getFullName());
						Properties discSpecProps = new Properties();
						discSpecProps.put(PROP_AGECLASS, place.getAgeClassName());
						// Stored as a one-element list of age-class entries, the same shape that
						// getWKListFromDiscSpec reads.
						properties.put(PROP_DISC_SPEC, new ArrayList<>(Collections.singletonList(discSpecProps)));
						properties.put(PROP_DISC_CHANGED_SINCE_AUTDISTRIBUTION, Boolean.TRUE.equals(place.getDiscipline().isChangedSinceAutoDistribution()));
						heatScheduleMap.put(heat.intValue(), Map.entry(scheduleItem, properties));
					}
				}
			}
		}
		Map<Integer, List<Properties>> athleteParticipationMap = new HashMap<>();
		Map<Integer, Map<Integer, Properties>> teamParticipationMap = new HashMap<>();
		Map<Integer, List<AthleteType>> teamAthleteMap = new HashMap<>();
		for (Integer discId : disciplineHeatScheduleMap.keySet()) {
			Holder<List<HeatParticipantsType>> heatList = new Holder<>();
			Holder<LockType> participantsListLocked = new Holder<>();
			Holder<Integer> maxParticipantsPerHeat = new Holder<>();
			Holder<Integer> listVersion = new Holder<>();
			dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked,
					maxParticipantsPerHeat, listVersion);
			Map<Integer, Entry<ScheduleItemType, Properties>> heatScheduleMap = disciplineHeatScheduleMap.get(discId);
			// Heats without a schedule entry get a null entry, and their participants are then not
			// recorded, because the add methods return early.
			for (HeatParticipantsType heat : heatList.value) {
				Entry<ScheduleItemType, Properties> scheduleItemEntry = null;
				if (heatScheduleMap != null) {
					scheduleItemEntry = heatScheduleMap.get(heat.getHeatNo());
				}
				// The lane is the 1-based position of the entry in the heat, counting every entry.
				int laneNo = 1;
				for (VersionedParticipantsType participation : heat.getVersionedParticipants()) {
					AthleteType athlete = participation.getAthlete();
					TeamType team = null;
					if(athlete == null) {
						TeamWithAthletesType teamWithAthlete = participation.getTeam();
						if(teamWithAthlete != null) {
							team = teamWithAthlete.getTeam();
							// The relay position is the 1-based position of the athlete within the
							// team entry.
							int relayIndex = 1;
							for (AthleteType teamAthlete : teamWithAthlete.getAthletes()) {
								addAthleteToParticipationMap(athleteParticipationMap, teamAthleteMap,
										scheduleItemEntry, teamAthlete, heat.getHeatNo(), laneNo, relayIndex, participation);
								relayIndex++;
							}
							addTeamToParticipationMap(teamParticipationMap, scheduleItemEntry,
									teamWithAthlete.getTeam());
						}
					} else {
						team = athlete.getTeam();
						addAthleteToParticipationMap(athleteParticipationMap, teamAthleteMap,
								scheduleItemEntry, athlete, heat.getHeatNo(), laneNo, null, participation);
						addTeamToParticipationMap(teamParticipationMap, scheduleItemEntry,
								team);
					}
					laneNo++;
					// A team placed in a heat owned by another squad's entry must have its own
					// squad's entry for this discipline compatible in time and place. Otherwise
					// MIXED_INCOMPATIBLE_SQUADS_P2 names the discipline and the heat.
					if (!Boolean.TRUE.equals(ignoreSquadsWithDifferentStarts)
							&& !competitionInfo.getCompetition().isScheduleDisabled()) {
						if (team != null) {
							SquadInfoDataType squadInfo = team.getSquadInfo();
							if (squadInfo != null) {
								if(scheduleItemEntry != null) {
									SquadType squad = scheduleItemEntry.getKey().getSquad();
									if (squad != null) {
										if (!squad.getOrderIndex().equals(squadInfo.getOrderIndex())) {
											ScheduleItemType scheduleItemType = squadIndexDisciplineIdScheduleMap
													.get(Map.entry(squadInfo.getOrderIndex(), discId));
											if (scheduleItemType != null) {
												if(!areScheduleItemsCompatible(scheduleItemType, scheduleItemEntry.getKey(), heat.getHeatNo())) {
													DisciplineType discipline = null;
													for (PlaceOfDisciplineType place : scheduleItemType.getDisciplinePlace()) {
														if(place.getDiscipline().getDisciplineId() == discId) {
															discipline = place.getDiscipline();
														}
													}
													throw new APJRestException(KnownWebClientExceptions.MIXED_INCOMPATIBLE_SQUADS_P2, 
															discipline == null ? "unbekannt" : discipline.getFullName(),
															String.valueOf(heat.getHeatNo()));
												}
											}
										}
									}
								}
								
							}
						}
					}
				}
			}
		}
		Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr,
				orginalTeams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));
		TimeSorter timeSorter = new TimeSorter();
		Set<Integer> affectedTeamIds = new HashSet<>();
		ChangedSinceAutoDistributionContext changedDisciplines = new ChangedSinceAutoDistributionContext();
		// Orders the teams by their position in teamIdFilter. Teams not in the filter get -1 from
		// indexOf and are skipped below.
		if (teamIdFilter != null && !teamIdFilter.isEmpty()) {
			orginalTeams.sort((team1, team2) -> teamIdFilter.indexOf(team1.getTeamId())
					- teamIdFilter.indexOf(team2.getTeamId()));
		}
		for (TeamType team : orginalTeams) {
			if (teamIdFilter != null && !teamIdFilter.isEmpty() && !teamIdFilter.contains(team.getTeamId())) {
				continue;
			}

			// Teams without any recorded athlete start get no page.
			List<AthleteType> athletesOfTeam = teamAthleteMap.get(team.getTeamId());
			if (athletesOfTeam == null) {
				continue;
			}
			athletesOfTeam.sort(new BibAthleteSorter());
			Properties teamProperties = new Properties();
			teamProperties.put(TEAM_NAME_TAG, team.getName());
			teamProperties.put(WK_AUTO_REG_TAG, team.getAgeClass().isAllParticipantsAreRegisteredAutomatically());
			Map<Integer, Properties> teamPropertyMap = teamParticipationMap.get(team.getTeamId());
			List<Properties> teamProps;
			if(teamPropertyMap != null) {
				teamProps = new ArrayList<>(teamPropertyMap.values());
			} else {
				teamProps = new ArrayList<>();
			}
			teamProps.sort(timeSorter);
			teamProperties.put(TEAM_PARTICIPATIONS, teamProps);
			addAlias(teamUiInfos, teamProperties, team.getTeamId());
			SquadInfoDataType squadInfo = team.getSquadInfo();
			if (squadInfo != null) {
				teamProperties.put(PROP_SQUAD, getSquadName(squadInfo));
			}
			teamProperties.put(TEAM_EXT_ID_TAG, CompetitionImportLogic.parseJTFOId(team.getExternalCompetitionSystemId()));
			List<String> clubs = new ArrayList<>();
			teamProperties.put("schulen", clubs);
			ClubShortType billingClub = team.getBillingClub();
			if (billingClub != null) {
				clubs.add(billingClub.getName());
				CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
			}
			teamProperties.put("vl",
					teamUiInfos.get(InfoKey.getVLNameKey(team.getTeamId())));
			teamProperties.put("betreuer",
					teamUiInfos.get(InfoKey.getBetreuerNameKey(team.getTeamId())));

			List<Properties> participants = new ArrayList<>();
			for (AthleteType athlete : athletesOfTeam) {
				List<Properties> athleteParticipations = athleteParticipationMap.get(athlete.getAthleteId());
				// Every athlete in teamAthleteMap has a list here, because
				// addAthleteToParticipationMap creates both at the same time.
				for (Properties athleteParticipation : athleteParticipations) {
					// Each start in a discipline flagged as changed since auto distribution is
					// reported with the age-class list, the discipline name and the schedule id,
					// for the check at the end.
					if ((boolean) athleteParticipation.get(PROP_DISC_CHANGED_SINCE_AUTDISTRIBUTION)) {
						@SuppressWarnings("unchecked")
						List<Properties> discSpec = (List<Properties>) athleteParticipation.get(PROP_DISC_SPEC);
						changedDisciplines.addDisciplineSchedule(
								getWKListFromDiscSpec(discSpec) + " "
										+ athleteParticipation.get(PROP_DISCIPLINE_NAME).toString(),
								(Integer) athleteParticipation.get(PROP_SCHEDULE_ID));
					}
				}
				athleteParticipations.sort(timeSorter);
				Properties partProps = getPropertiesOfAthlete(athlete);
				partProps.put("starts", athleteParticipations);
				participants.add(partProps);
			}
			teamProperties.put("teilnehmer", participants);
			affectedTeamIds.add(team.getTeamId());
			Properties replacements = new Properties();
			replacements.put(TEAM_TAG, teamProperties);
			if (team.getAgeClass() != null) {
				replacements.put(WK_NAME_TAG, team.getAgeClass().getName());
			}
			PrintPage page = new PrintPage(replacements);
			pages.add(page);
		}
		// Only teams that got a page are validated. The sport id SWI changes which warnings the
		// filter keeps.
		List<TeamAssignmentWarningsType> validationResults = dr
				.validateTeamDisciplineParticipations(new ArrayList<>(affectedTeamIds));
		CommonMethods.filterWarningsForDiscListPrint(validationResults, "SWI".equals(header.get(SPORTART_ID)), false);
		if (!validationResults.isEmpty()) {
			throw new TeamAssignmentWarningsValidationException(validationResults);
		}
		// Team warnings are raised before this check and are not bypassed by ignoreWarnings; only
		// the changed-discipline warning is.
		if ((ignoreWarnings != null && ignoreWarnings) || changedDisciplines.getDisciplines().isEmpty()) {
			PrintContext result = new PrintContext(pages);
			result.setHeader(header);
			return result;
		} else {
			throw new APJRestException(KnownWebClientExceptions.CHANGED_SINCE_AUTODISTRIBUTION, changedDisciplines);
		}
	}

	/**
	 * Records a team's start in a schedule entry as a copy of the base properties, keyed by
	 * schedule id. Several heats or disciplines in one entry collapse into one participation, and
	 * later writes replace earlier ones.
	 */
	private void addTeamToParticipationMap(Map<Integer, Map<Integer, Properties>> teamParticipationMap,
			Entry<ScheduleItemType, Properties> scheduleItemProperties, TeamType team) {
		if (team == null || scheduleItemProperties == null) {
			return;
		}
		Properties scheduleProperties = scheduleItemProperties.getValue();
		if (scheduleProperties == null) {
			return;
		}
		int teamID = team.getTeamId();
		Map<Integer, Properties> participations = teamParticipationMap.computeIfAbsent(teamID, integer -> new HashMap<>());
		Properties participationProperties = new Properties();
		participationProperties.putAll(scheduleProperties);
		participations.put((Integer)scheduleProperties.get(PROP_SCHEDULE_ID), participationProperties);
	}

	/**
	 * Adds one start of an athlete: a copy of the heat's base properties plus heat, lane, the
	 * squad-mode flag and, for team entries, the starter index and relay position. An athlete's
	 * first start also adds the athlete to its team's list, so teamAthleteMap holds each athlete
	 * once. Athletes without a team and heats without a schedule entry are skipped.
	 */
	private void addAthleteToParticipationMap(Map<Integer, List<Properties>> athleteParticipationMap,
			Map<Integer, List<AthleteType>> teamAthleteMap,
			Entry<ScheduleItemType, Properties> scheduleItemProperties,
			AthleteType athlete,
			int heatNo,
			int laneNo,
			Integer relayIndex,
			VersionedParticipantsType participation) {
		TeamType team = athlete.getTeam();
		if (team == null || scheduleItemProperties == null) {
			return;
		}
		Properties scheduleProperties = scheduleItemProperties.getValue();
		if (scheduleProperties == null) {
			return;
		}
		int teamID = team.getTeamId();
		int athleteID = athlete.getAthleteId();
		List<Properties> participations = athleteParticipationMap.get(athleteID);
		if (participations == null) {
			participations = new ArrayList<>();
			athleteParticipationMap.put(athleteID, participations);
			// create team athlete list
			List<AthleteType> athleteList = teamAthleteMap.get(teamID);
			if (athleteList == null) {
				athleteList = new ArrayList<>();
				teamAthleteMap.put(teamID, athleteList);
			}
			athleteList.add(athlete);
		}
		Properties participationProperties = new Properties();
		participationProperties.putAll(scheduleProperties);
		participationProperties.put(PROP_HEAT_NO, heatNo);
		participationProperties.put(PROP_LANE, laneNo);
		participationProperties.put("riegenmodus", scheduleItemProperties.getKey().getSquad() != null);
		TeamWithAthletesType partTeam = participation.getTeam();
		if(partTeam != null) {
			BigInteger starterIndex = partTeam.getSubTeamIndex();
			if (starterIndex != null) {
				participationProperties.put("starterindex", starterIndex.intValue());
			}
			if (relayIndex != null) {
				participationProperties.put("staffelPosition", relayIndex);
			}
		}
		participations.add(participationProperties);
	}

	/**
	 * Builds one page that lists clubs by name, each with its teams sorted by AgeClassTeamSorter,
	 * showing age class, name, alias, coach and responsible person with phone. Teams without a
	 * billing club are left out. A competition without teams throws NOTHING_TO_PRINT_TEAM.
	 */
	public PrintContext prepareContextForTeamOverviewListPrint(int compId) throws ApException, APJRestException {
		List<TeamType> teams = dr.getTeams(compId, null, null, null);
		if (teams.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT_TEAM);
		}
		Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr,
				teams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));
		Map<Integer, List<TeamType>> clubIdTeamMap = new HashMap<>();
		for (TeamType team : teams) {
			ClubShortType club = team.getBillingClub();
			if (club == null) {
				continue;
			}
			int id = club.getClubId();
			List<TeamType> clubTeams = clubIdTeamMap.get(id);
			if (clubTeams == null) {
				clubTeams = new ArrayList<>();
				clubIdTeamMap.put(id, clubTeams);
			}
			clubTeams.add(team);
		}
		List<List<TeamType>> clubGroupedTeamList = new ArrayList<>();
		for (List<TeamType> clubTeams : clubIdTeamMap.values()) {
			clubTeams.sort(new AgeClassTeamSorter());
			clubGroupedTeamList.add(clubTeams);
		}
		// Every group holds at least one team and all its teams share one billing club, so the
		// first team's club name orders the groups.
		clubGroupedTeamList.sort((c1, c2) -> c1.get(0).getBillingClub().getName()
				.compareTo(c2.get(0).getBillingClub().getName()));
		List<Properties> clubProps = new ArrayList<>();
		for (List<TeamType> clubTeams : clubGroupedTeamList) {
			Properties properties = new Properties();
			ClubShortType club = clubTeams.get(0).getBillingClub();
			properties.put("schulname", club.getName());
			properties.put("schulinfo", club.getComment());
			List<Properties> teamProps = new ArrayList<>();
			for (TeamType team : clubTeams) {
				Properties teamProp = new Properties();
				AgeClassType ageClass = team.getAgeClass();
				String wkName = "";
				if (ageClass != null) {
					wkName = ageClass.getName();
				}
				teamProp.put("wettkampf", wkName);
				teamProp.put(TEAM_NAME_TAG, team.getName());
				addAlias(teamUiInfos, teamProp, team.getTeamId());
				teamProp.put("betreuer", getPersonDataWithPhone(
						"Team_Coach", team.getTeamId(), teamUiInfos));
				teamProp.put("vl", getPersonDataWithPhone(
						"Team_ResponsiblePerson", team.getTeamId(), teamUiInfos));
				teamProps.add(teamProp);
			}
			properties.put(TEAMS_TAG, teamProps);
			clubProps.add(properties);
		}
		Properties header = getCompetitionHeaderKeys(getCompetitionInfo(compId));
		Properties props = new Properties();
		props.put("schulen", clubProps);
		PrintContext result = new PrintContext(Collections.singletonList(new PrintPage(props)));
		result.setHeader(header);
		return result;
	}

	/**
	 * Returns the name stored for the team under personKey and appends the phone taken from the
	 * contact info in parentheses when there is one, giving "name (phone)".
	 */
	private String getPersonDataWithPhone(String personKey, int associatedId, Map<InfoKey, String> teamUiInfos) {
		String personPhone = ParticipantImportJTFO1_0.getPersonPhone(
				teamUiInfos.get(InfoKey.getContactInfoKey(associatedId, personKey)));
		String result = teamUiInfos.get(InfoKey.getNameKey(associatedId, personKey));
		if (personPhone != null) {
			result = result + " (" + personPhone + ")";
		}
		return result;
	}

	/**
	 * Builds heat start lists or lane lists for the schedule. It picks schedule entries with
	 * participants, filtered by scheduleHeatListFilters, loads each discipline's participants
	 * once, and validates draft state, team warnings and changed disciplines. It then builds the
	 * heats of each entry with starters by lane. HEAT gives one page per schedule entry; LANE
	 * gives one page per used lane across all entries. fullHeatList turns each heat into its own
	 * page. The returned hashes are keyed by heat number.
	 */
	public Entry<PrintContext, PrintHashes> prepareContextForListPrint(int compId,
			Boolean ignoreWarnings,
			Boolean ignoreParticipantDraftState,
			Boolean ignoreSquadsWithDifferentStarts,
			List<ScheduleHeatList> scheduleHeatListFilters,
			Disciplines.PartStructureType structure, 
			boolean fullHeatList,
			HeatListSortType sortType, boolean withResults)
			throws ApException, APJRestException, TeamAssignmentWarningsValidationException {

		List<PrintPage> pages = new ArrayList<>();
		Map<Integer, DiscInfo> discInfoMap = new HashMap<>();
		List<ScheduleItem> scheduleItems = new ArrayList<>();
		Set<Integer> ageClassIdsUsed = new HashSet<>();
		List<OrderedScheduleItem> disciplineSchedule = CommonMethods.getDisciplineSchedule(compId, null, dr, false);
		// get heat filters
		Map<Integer, Set<Integer>> heatFilterMap = new HashMap<>();
		if (scheduleHeatListFilters != null && !scheduleHeatListFilters.isEmpty()) {
			
			for (ScheduleHeatList shl : scheduleHeatListFilters) {
				Integer scheduleItemId = shl.getScheId();
				List<Integer> orginalHeatFilter = shl.getHeats();
				if (orginalHeatFilter != null && orginalHeatFilter.isEmpty()) {
					// no heat selected
					continue;
				}
				Set<Integer> heats = heatFilterMap.computeIfAbsent(scheduleItemId, integer -> new HashSet<>());
				if (orginalHeatFilter != null) {
					heats.addAll(orginalHeatFilter);
				}
			}
			if (heatFilterMap.isEmpty()) {
				throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT);
			}
		}
		List<UiInfoKey> formatKeys = new ArrayList<>();
		Map<Entry<Integer, Integer>, ScheduleItemType> squadIndexDisciplineIdScheduleMap = new HashMap<>();
		// The squad map covers every schedule entry, including those without participants or
		// filtered out, because the compatibility checks need it.
		for (OrderedScheduleItem item : disciplineSchedule) {
			SquadType squad = item.getScheduleItem().getSquad();
			if (squad != null) {
				for (PlaceOfDisciplineType place : item.getScheduleItem().getDisciplinePlace()) {
					squadIndexDisciplineIdScheduleMap.put(Map.entry(squad.getOrderIndex(), place.getDiscipline().getDisciplineId()), item.getScheduleItem());
				}
			}
			if (!item.hasParticipants()) {
				continue;
			}
			if (!heatFilterMap.isEmpty()) {
				// filter if specified
				if (heatFilterMap.containsKey(item.getScheduleItem().getScheduleItemId())) {
					scheduleItems.add(createScheduleItem(item, formatKeys));
				}
			} else {
				// add item if no filter is search
				scheduleItems.add(createScheduleItem(item, formatKeys));
			}
		}
		if (scheduleItems.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT);
		}
		// get height properties for disc info by unique disc id
		List<UiInfoKeyValuePair> resultFormatUiInfos = dr.getUiInfos(formatKeys);
		Map<Integer, String> discHeightMap = HeightListHelper.getHeightMap(resultFormatUiInfos, dr);
		Map<Integer, ResultFormatType> discResultFormatInfoMap = getResultFormatInfoMap(resultFormatUiInfos);

		// sort schedule items by number
		scheduleItems.sort((sche1, sche2) -> Integer.compare(sche1.getScheduleItem().getOrderNumber(),
				sche2.getScheduleItem().getOrderNumber()));

		ChangedSinceAutoDistributionContext changedDisciplines = new ChangedSinceAutoDistributionContext();
		for (ScheduleItem scheduleItem : scheduleItems) {
			for (PlaceOfDisciplineType place : scheduleItem.getDisciplines()) {
				DisciplineType discipline = place.getDiscipline();
				int disciplinId = discipline.getDisciplineId();
				Boolean changedSinceAutoDistribution = discipline.isChangedSinceAutoDistribution();
				if (changedSinceAutoDistribution != null && changedSinceAutoDistribution) {
					changedDisciplines.addDisciplineSchedule(discipline.getFullName(),
							scheduleItem.getScheduleItem().getScheduleItem().getScheduleItemId());
				}
				/*
				 * Filter out double entries...
				 */
				if (discInfoMap.containsKey(disciplinId)) {
					// disc already exported
					continue;
				}
				// Reached once per discipline, even when a discipline spans several schedule
				// entries; the changed flag above is still reported for each entry.
				DiscInfo discInfo = new DiscInfo();
				Integer ageClassID = discipline.getAgeClassId();
				if (ageClassID != null) {
					ageClassIdsUsed.add(ageClassID);
				}
				dr.getDisciplinParticipants(disciplinId, null, discInfo.getHeatList(),
						discInfo.getParticipantsListLocked(), discInfo.getMaxParticipantsPerHeat(),
						discInfo.getListVersion());
				discInfoMap.put(disciplinId, discInfo);
			}
		}

		Set<Integer> affectedTeamIds = new HashSet<>();
		// Teams of every age class with a loaded discipline are validated, whether or not they
		// start in a selected heat.
		dr.getTeams(compId, null, null, null).stream().forEach(t -> {
			AgeClassType ageClass = t.getAgeClass();
			if(ageClass != null) {
				int ageClassID = ageClass.getAgeClassId();
				if(ageClassIdsUsed.contains(ageClassID)) {
					affectedTeamIds.add(t.getTeamId());
				}
			}
		});

		CompetitionInfo competitionInfo = getCompetitionInfo(compId);
		if (!Boolean.TRUE.equals(ignoreParticipantDraftState) && competitionInfo.isParticipantDraftState()) {
			throw new APJRestException(KnownWebClientExceptions.PARTICIPANT_DRAFT_STATE_WARNING);
		}
		Properties header = getCompetitionHeaderKeys(competitionInfo);

		// Extra start lists in fullHeatList mode are printed only for the sport id LEA, and only
		// when no used age class has the VARIABEL mode.
		boolean printAdditionalLists = "LEA".equals(header.get(SPORTART_ID));
		for (Integer ageClassId : ageClassIdsUsed) {
			if (!printAdditionalLists) {
				break;
			}
			String uiInfo = dr.getUiInfo("AgeClass_Mode", ageClassId);
			if (uiInfo != null && !"".equals(uiInfo) && Wettkampf.WettkampfModusEnum.VARIABEL
					.equals(Wettkampf.WettkampfModusEnum.fromString(uiInfo))) {
				printAdditionalLists = false;
			}
		}

		List<TeamAssignmentWarningsType> validationResults = dr
				.validateTeamDisciplineParticipations(new ArrayList<>(affectedTeamIds));
		CommonMethods.filterWarningsForDiscListPrint(validationResults, "SWI".equals(header.get(SPORTART_ID)), false);
		if (!validationResults.isEmpty()) {
			throw new TeamAssignmentWarningsValidationException(validationResults);
		}

		// All checks that can throw have run by now; only the lane and group size checks and the
		// squad compatibility checks below can still abort.
		if ((ignoreWarnings != null && ignoreWarnings) || changedDisciplines.getDisciplines().isEmpty()) {
			Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr, affectedTeamIds);
			int maxlane = 0;
			Map<Integer, Map<Integer, LaneStarter>> lanesMap = new HashMap<>();
			Set<Integer> discIdWithStarters = new HashSet<>();
			Map<Entry<Integer, Integer>, ScheduleItemType> printedDisciplineHeats = new HashMap<>();
			Map<Integer, List<DisciplineType>> squadDiscs = getSquadDiscList(scheduleItems);
			PrintHashes printHashes = new PrintHashes();
			for (ScheduleItem scheduleItem : scheduleItems) {
				ScheduleItemType scheduleTypeItem = scheduleItem.getScheduleItem().getScheduleItem();
				// maxlane is the running highest lane across all entries, computed by LaneHelper
				// from each entry's places; the lane pages loop up to it.
				maxlane = LaneHelper.getMaxLane(maxlane, scheduleTypeItem.getDisciplinePlace());
				Map<Integer, Properties> heatNoMap = new HashMap<>();
				Set<Integer> discsProcessed = new HashSet<>();
				
				// <disc, maxPosition>
				// fill map with max lane
				Map<BigInteger, Entry<Integer, Boolean>> heatToMaxPositionMap = getHeatMaxPosition(scheduleItem);
				for (PlaceOfDisciplineType place : scheduleItem.getDisciplines()) {
					DisciplineType discipline = place.getDiscipline();
					int disciplinId = discipline.getDisciplineId();
					if (!discsProcessed.add(disciplinId)) {
						continue;
					}
					DiscInfo discInfo = discInfoMap.get(disciplinId);

					// A discipline with any heat in its list is marked as having starters, which
					// decides whether its age class appears in disziplinspezifisch.
					if (!discInfo.getHeatList().value.isEmpty()) {
						discIdWithStarters.add(disciplinId);
					}

					// get result map if needed
					Map<SubTeamIdType, Map<Integer, String>> starterAttemptResultMap = new HashMap<>();
					// Attempt results are loaded per starter only when printing with results. The
					// lambda skips results with id 1 and formats the others with info texts.
					if(withResults) {
						starterAttemptResultMap = CommonMethods.getResultAttemptMap(disciplinId, dr,
								(AssignedResultType res, ResultTableType rtt) -> {
									if(res.getResultId().intValue() != 1) {
										return getResultString(res, rtt.getResultUnitPattern(), true);
									}
									return null;
								});
					}

					Properties squadProperties = getSquadProperties(scheduleItem, squadDiscs, discipline.getDisciplineId());
					boolean allRegMode = false;
					int maxHeatNo = 0;
					boolean team = discipline.getResultTableType().isTeam();
					for (HeatParticipantsType hpt : discInfo.getHeatList().value) {
						int heatNo = hpt.getHeatNo();
						if (heatNo > maxHeatNo) {
							maxHeatNo = heatNo;
						}
						// Heats without place data get Integer.MAX_VALUE, so no limit applies. The
						// limit is read before the heat filter is applied.
						int discMaxPosition = getMaxPosition$(heatNo, heatToMaxPositionMap);
						
						Set<Integer> heatFilter = heatFilterMap.get(scheduleTypeItem.getScheduleItemId());
						if (heatFilter != null && !heatFilter.isEmpty() && !heatFilter.contains(heatNo)) {
							continue;
						}
						// A discipline heat already placed by an earlier schedule entry is
						// skipped, after checking that the two entries are compatible, so each
						// heat appears once.
						Entry<Integer, Integer> diciplineHeatEntry = Map.entry(disciplinId, heatNo);
						ScheduleItemType existingScheduleItem = printedDisciplineHeats.get(diciplineHeatEntry);
						if(existingScheduleItem != null) {
							if (!Boolean.TRUE.equals(ignoreSquadsWithDifferentStarts)
									&& !competitionInfo.getCompetition().isScheduleDisabled()) {
								if(!areScheduleItemsCompatible(scheduleTypeItem, existingScheduleItem, heatNo)) {
									throw new APJRestException(KnownWebClientExceptions.MIXED_INCOMPATIBLE_SQUADS_P2, 
											place.getDiscipline().getFullName(),
											String.valueOf(heatNo));
								}
							}
							continue;
						}
						printedDisciplineHeats.put(diciplineHeatEntry, scheduleTypeItem);
						Properties heat = heatNoMap.get(heatNo);
						// There is one heat Properties per heat number in an entry. Disciplines
						// sharing a heat number in the entry share it, and their starters go into
						// the same lane map.
						if (heat == null) {
							heat = new Properties();
							heat.put(PROP_HEAT_NO, heatNo);
							heat.put("listId", getListId(discipline, heatNo));
							heat.put(PROP_HEAT_START_TIME, scheduleTypeItem.getTime().toGregorianCalendar().getTime());
							DisciplinePlaceLightType disciplinePlace = getPlaceFromScheduleItem(scheduleTypeItem, heatNo);
							heat.put(PROP_HEAT_PLACE, "");
							heat.put(PROP_HEAT_PLACE_TYPE, "");
							heat.put(PROP_HEAT_PLACE_TYPE_INDEX, 0);
							heat.putAll(squadProperties);
							if (disciplinePlace != null) {
								heat.put(PROP_HEAT_PLACE_OBJ, disciplinePlace);
								heat.put(PROP_HEAT_PLACE, disciplinePlace.getName());
								String typeId = disciplinePlace.getTypeId();
								if(typeId != null) {
									heat.put(PROP_HEAT_PLACE_TYPE, typeId);
								}
								BigInteger indexInType = disciplinePlace.getIndexInType();
								if(indexInType != null) {
									heat.put(PROP_HEAT_PLACE_TYPE_INDEX, indexInType.intValue());
								}
							}
							heat.put(PROP_LANE_STARTERS_MAP, new HashMap<>());
							heatNoMap.put(heatNo, heat);
						}
						@SuppressWarnings("unchecked")
						Map<Integer, Properties> laneStarterMap = (Map<Integer, Properties>) heat
								.get(PROP_LANE_STARTERS_MAP);
						
						// Smallest team size among the heat's team entries; it stays
						// Integer.MAX_VALUE for heats with only athletes.
						int minTeammembersInHeat = Integer.MAX_VALUE;
						int laneNo = 0;
						for (VersionedParticipantsType part : hpt.getVersionedParticipants()) {
							// laneNo counts every entry, including empty slots, so it is the lane
							// or group position. Going past the limit throws LANES_NOT_MATCHING
							// for lane places and GROUP_SIZE_EXCEEDED for groups. The map lookup
							// here cannot be null, because a heat without an entry has the limit
							// Integer.MAX_VALUE.
							if (++laneNo > discMaxPosition) {
								if(heatToMaxPositionMap.get(BigInteger.valueOf(heatNo)).getValue()) {
									// lane
									throw new APJRestException(KnownWebClientExceptions.LANES_NOT_MATCHING);
								} else {
									throw new APJRestException(KnownWebClientExceptions.GROUP_SIZE_EXCEEDED);
								}
							}
							Properties starter = new Properties();
							if (team) {
								TeamWithAthletesType teamWithAthletes = part.getTeam();
								TeamType team2 = teamWithAthletes.getTeam();
								// Team id 0 marks an empty slot. It is skipped unless a full heat
								// list without results is printed, in which case it stays as an
								// empty starter that keeps its lane.
								if (team2.getTeamId() == 0) {
									if(!fullHeatList || withResults) {
										continue;
									}
									starter.put(STARTER_EMPTY, true);
								} else {
									SquadInfoDataType squadInfo = team2.getSquadInfo();
									if(squadInfo != null) {
										starter.put(PROP_SQUAD, squadInfo);
									}
								}
								starter.put("mannschaftsname", team2.getName());
								addAlias(teamUiInfos, starter, team2.getTeamId());
								starter.put(PROP_AGECLASS, place.getAgeClassName());
								BigInteger subteamIndex = teamWithAthletes.getSubTeamIndex();
								Integer subteamIndexInt = null;
								if (subteamIndex != null) {
									subteamIndexInt = subteamIndex.intValue();
									starter.put("starterindex", subteamIndexInt);
								}

								List<Properties> participants = new ArrayList<>();
								starter.put("teilnehmer", participants);
								String bibs = "";
								for (AthleteType ath : teamWithAthletes.getAthletes()) {
									participants.add(getPropertiesOfAthlete(ath));
									bibs = CommonMethods.concatBibs(ath, bibs);
								}
								minTeammembersInHeat = Math.min(minTeammembersInHeat, participants.size());
								starter.put("startnr", bibs);
								// Attempt results are keyed by team id and sub-team index for
								// teams, and by athlete id with a null index for athletes.
								Map<Integer, String> leistungen = starterAttemptResultMap
										.get(new SubTeamIdType(team2.getTeamId(), subteamIndexInt));
								if (leistungen == null) {
									leistungen = new HashMap<>();
								}
								starter.put(PROP_LEISTUNGEN, leistungen);
							} else {
								AthleteType ath = part.getAthlete();
								if (ath.getAthleteId() == 0) {
									if(!fullHeatList || withResults) {
										continue;
									}
									starter.put(STARTER_EMPTY, true);
								}
								TeamType teamOfAthlete = ath.getTeam();
								starter.put("teilnehmer", getPropertiesOfAthlete(ath));
								if(teamOfAthlete == null) {
									starter.put("mannschaftsname", "");
								} else {
									starter.put("mannschaftsname", teamOfAthlete.getName());
									addAlias(teamUiInfos, starter, teamOfAthlete.getTeamId());
									SquadInfoDataType squadInfo = teamOfAthlete.getSquadInfo();
									if (squadInfo != null) {
										starter.put(PROP_SQUAD, squadInfo);
									}
								}
								starter.put(PROP_AGECLASS, place.getAgeClassName());
								Map<Integer, String> leistungen = starterAttemptResultMap
										.get(new SubTeamIdType(ath.getAthleteId(), null));
								if (leistungen == null) {
									leistungen = new HashMap<>();
								}
								starter.put(PROP_LEISTUNGEN, leistungen);
							}
							if (Boolean.TRUE.equals(place.isAgeClassAllRegMode())) {
								allRegMode = true;
							}
							starter.put(PROP_LANE, laneNo);
							starter.put("meldeleistung", RegistrationResult.formatResult(part.getRegistrationResult(),discipline.getResultTableType().getResultUnitPattern()));
							// The starter goes into the heat's lane map for the heat pages and
							// into lanesMap (lane, then schedule id, then heat) for the lane
							// pages. The second throws if that lane of that heat is already taken.
							laneStarterMap.put(laneNo, starter);

							Map<Integer, LaneStarter> scheduleItemStarterMap = lanesMap.get(laneNo);
							if (scheduleItemStarterMap == null) {
								scheduleItemStarterMap = new HashMap<>();
								lanesMap.put(laneNo, scheduleItemStarterMap);
							}
							Integer scheduleItemId = scheduleTypeItem.getScheduleItemId();
							LaneStarter lane = scheduleItemStarterMap.get(scheduleItemId);
							if (lane == null) {
								lane = new LaneStarter();
								scheduleItemStarterMap.put(scheduleItemId, lane);
							}
							lane.addStarter(heatNo, starter);
						}
						heat.put(PROP_HEAT_MIN_MEMBERS, minTeammembersInHeat);
						heat.put(WK_AUTO_REG_TAG, allRegMode);
					}
					// The highest heat number counts every heat of the discipline, whether
					// filtered out or not.
					if (maxHeatNo > scheduleItem.getMaxHeatNo()) {
						scheduleItem.setMaxHeatNo(maxHeatNo);
					}
				}
				if (Disciplines.PartStructureType.HEAT.equals(structure)) {

					Properties properties = createScheduleItemProperties(scheduleItem, discHeightMap,
							discResultFormatInfoMap, discIdWithStarters, withResults);
					List<Properties> heats = new ArrayList<>();

					int index = 0;
					// Emits heats in ascending heat number by probing 0, 1, 2 and so on until the
					// map is empty, so heat numbers must not be negative.
					while (heatNoMap.size() > 0) {
						int heatNo = index++;
						Properties heat = heatNoMap.remove(heatNo);
						if (heat != null) {
							heats.add(heat);
							Map<Integer, SquadInfoDataType> squadMap = null;
							if (Boolean.TRUE.equals(properties.get(PROP_SQUAD_MODE))) {
								squadMap = new HashMap<>();
							}
							DisciplinePlaceLightType disciplinePlace = (DisciplinePlaceLightType) heat
									.get(PROP_HEAT_PLACE_OBJ);
							List<Properties> starters = new ArrayList<>();
							heat.put(PROP_STARTERS, starters);
							@SuppressWarnings("unchecked")
							Map<Integer, Properties> laneStarterMap = (Map<Integer, Properties>) heat
									.get(PROP_LANE_STARTERS_MAP);
							int laneIndex = 1;
							// Probes lanes upward from 1; lane numbers start at 1 because laneNo
							// was incremented before use. laneIndex ends one past the highest used
							// lane.
							while (laneStarterMap.size() > 0) {
								Properties starter = laneStarterMap.remove(laneIndex++);
								if (starter != null) {
									starters.add(starter);
									
									if(squadMap != null) {
										SquadInfoDataType squad = (SquadInfoDataType) starter.get(PROP_SQUAD);
										if(squad != null) {
											squadMap.put(squad.getOrderIndex(), squad);
										}
									}
								}
							}
							// Without results, the lanes after the last used one, up to the
							// place's highest available lane, get empty starters. For example,
							// starters on lanes 1 to 3 with lanes up to 6 add empty lanes 4, 5 and
							// 6. Gaps below the last used lane are not filled.
							if (!withResults && disciplinePlace != null && disciplinePlace.getAvailableLanes() != null
									&& !disciplinePlace.getAvailableLanes().isEmpty()) {
								for (int lane = laneIndex; lane <= Collections
										.max(disciplinePlace.getAvailableLanes()).intValue(); lane++) {
									Properties starter = createEmptyStarter();
									starter.put(PROP_LANE, lane);
									starters.add(starter);
								}
							}
							// The heat's first squad under CommonMethods.compareSquads becomes its
							// sort squad. With several squads in one heat, each discipline of the
							// entry must have compatible schedule entries across those squads.
							List<SquadInfoDataType> sortedSquads = sortSquads(squadMap);
							if(sortedSquads.size() > 0) {
								heat.put(PROP_PRIMARY_SORT_SQUAD, sortedSquads.get(0));
								if (!Boolean.TRUE.equals(ignoreSquadsWithDifferentStarts)
										&& !competitionInfo.getCompetition().isScheduleDisabled()) {
									if(sortedSquads.size() > 1) {
										for (PlaceOfDisciplineType place : scheduleItem.getScheduleItem().getScheduleItem().getDisciplinePlace()) {
											DisciplineType discipline = place.getDiscipline();
											ScheduleItemType mainScheduleItem = null;
											for (SquadInfoDataType squad : sortedSquads) {
												ScheduleItemType scheduleItemType = squadIndexDisciplineIdScheduleMap
														.get(Map.entry(squad.getOrderIndex(), discipline.getDisciplineId()));
												if (scheduleItemType == null) {
													continue;
												}
												if(mainScheduleItem == null) {
													mainScheduleItem = scheduleItemType;
													continue;
												}
												if(!areScheduleItemsCompatible(scheduleItemType, mainScheduleItem, heatNo)) {
													throw new APJRestException(KnownWebClientExceptions.MIXED_INCOMPATIBLE_SQUADS_P2, 
															discipline.getFullName(),
															String.valueOf(heatNo));
												}
											}
										}
									}
								}
							}
							heat.put(PROP_SQUADS, sortedSquads.stream().map(s -> getSquadName(s)).collect(Collectors.toList()));
							// The hash is taken over a shallow clone without the sort squad, the
							// place object and the starters' squad entries. The starter Properties
							// are shared with the heat, so removing PROP_SQUAD here also removes
							// it from the printed starters. The squad names were already copied
							// into PROP_SQUADS.
							Properties hashProperties = (Properties)heat.clone();
							hashProperties.remove(PROP_PRIMARY_SORT_SQUAD);
							hashProperties.remove(PROP_HEAT_PLACE_OBJ);
							Object list = hashProperties.get(PROP_STARTERS);
							if(list instanceof List) {
								List<?> heatStarters = (List<?>)list;
								for (Object heatStarter : heatStarters) {
									if(heatStarter instanceof Properties) {
										((Properties)heatStarter).remove(PROP_SQUAD);
									}
								}
							}
							printHashes.addHash(heatNo, HashGeneration.createPrintHash(hashProperties));
						}
					}
					properties.put("heats", heats);
					properties.put(PROP_START_LIST, false);
					properties.put(PROP_START_LIST_NO, 0);
					pages.add(new PrintPage(properties));
				}

			}
			// Lane pages: one page per lane from 1 to maxlane that has any starter. Each page
			// lists every schedule entry with that lane's starter per heat, or the empty-lane
			// marker.
			if (Disciplines.PartStructureType.LANE.equals(structure)) {
				boolean turnaroundListRequired = false;
				int laneIndex = 0;
				for (int l = 1; l <= maxlane; l++) {
					Map<Integer, LaneStarter> scheduleLaneMap = lanesMap.get(l);

					if (scheduleLaneMap != null) {
						laneIndex++;
						Properties laneProps = new Properties();
						laneProps.put(PROP_LANE, l);
						laneProps.put("index", laneIndex);
						List<Properties> discProps = new ArrayList<>();
						for (ScheduleItem scheduleItem : scheduleItems) {
							LaneStarter lane = scheduleLaneMap
									.get(scheduleItem.getScheduleItem().getScheduleItem().getScheduleItemId());
							Properties scheProp = createScheduleItemProperties(scheduleItem, new HashMap<>(),
									new HashMap<>(), discIdWithStarters, withResults);
							if(DISCIPLINE_TYPE_MAD.equals(scheProp.getProperty(PROP_DISCIPLINE_TYPE))) {
								turnaroundListRequired = true;
							}
							setLaneStarterContext$(discProps, scheduleItem, lane, scheProp);
						}
						laneProps.put("disciplines", discProps);
						pages.add(new PrintPage(laneProps));
					}
				}
				header.put("lanecount", laneIndex);
				// When any entry is a MAD discipline, a second set of turnaround pages lists only
				// the MAD entries per lane. Here laneIndex counts every lane number, used or not,
				// so turnaroundlanecount equals maxlane; without MAD it keeps the count of used
				// lanes.
				if(turnaroundListRequired) {
					laneIndex = 0;
					for (int l = 1; l <= maxlane; l++) {						
						laneIndex++;
						Map<Integer, LaneStarter> scheduleLaneMap = lanesMap.get(l);
						if (scheduleLaneMap != null) {
							Properties laneProps = new Properties();
							laneProps.put(PROP_LANE, l);
							laneProps.put("index", laneIndex);
							laneProps.put("turnaround", true);
							List<Properties> discProps = new ArrayList<>();
							for (ScheduleItem scheduleItem : scheduleItems) {
								LaneStarter lane = scheduleLaneMap
										.get(scheduleItem.getScheduleItem().getScheduleItem().getScheduleItemId());
								Properties scheProp = createScheduleItemProperties(scheduleItem, new HashMap<>(),
										new HashMap<>(), discIdWithStarters, withResults);
								if(DISCIPLINE_TYPE_MAD.equals(scheProp.getProperty(PROP_DISCIPLINE_TYPE))) {
									setLaneStarterContext$(discProps, scheduleItem, lane, scheProp);									
								}
							}
							laneProps.put("disciplines", discProps);
							pages.add(new PrintPage(laneProps));
						}
					}
				}
				header.put("turnaroundlanecount", laneIndex);

			}
			if (pages.isEmpty()) {
				throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT);
			}
			// Turns every heat into its own page, with its page's properties under discipline. For
			// run lists, supervisor sorting flags the page's shared properties as a start list. In
			// LEA mode each team run also gets one start-list copy per team position: four
			// participants per starter add copies numbered 0 to 3 ahead of the heat itself.
			if(fullHeatList) {
				List<Properties> heats = new ArrayList<>();
				for (PrintPage page : pages) {
					Object discHeatList = page.getReplacements().remove("heats");
					if(discHeatList instanceof List) {
						for (Object heatObj : (List<?>) discHeatList) {
							Properties heat = (Properties)heatObj;
							Properties discProperties = page.getReplacements();
							if(ListType.RUN.equals(discProperties.get(PROP_LISTENTYP))) {
								if(HeatListSortType.SUPERVISOR.equals(sortType)) {
									discProperties.put(PROP_START_LIST, true);
									discProperties.put(PROP_START_LIST_NO, 0);
								} else {
									if(printAdditionalLists) {
										if((Boolean)discProperties.get(PROP_DISCIPLINE_IS_TEAM)) {
											heats.add(cloneHeatStarterList(heat, discProperties, 0));
											Integer tnPerStarer = (Integer)discProperties.get(PROP_DISCIPLINE_STARTER_SIZE);
											if(tnPerStarer == null) {
												tnPerStarer = 0;
											}
											for (int i = 1; i < tnPerStarer; i++) {
												heats.add(cloneHeatStarterList(heat, discProperties, i));
											}
										}
									}
								}
							}
							heat.put(PROP_DISCIPLINE_OF_HEAT, discProperties);
							heats.add(heat);
						}
					}
				}
				// In SquadOrderOnly schedule mode the heats keep their page order; otherwise they
				// are sorted with the sorter of sortType.
				boolean groupBySquad = "SquadOrderOnly".equals(dr.getUiInfo("ScheduleMode", compId));

				if(!groupBySquad) {
					Collections.sort(heats, sortType.getSorter());
				}
				pages.clear();
				for (Properties heat : heats) {
					PrintPage printPage = new PrintPage(heat);
					pages.add(printPage);
				}
			}
			PrintContext result = new PrintContext(pages);			
			printHashes.setPrintDate(result.getPrintDate());
			result.setHeader(header);
			return Map.entry(result, printHashes);
		} else {
			throw new APJRestException(KnownWebClientExceptions.CHANGED_SINCE_AUTODISTRIBUTION, changedDisciplines);
		}
	}

	/**
	 * Two entries are compatible for a heat when they start at the same time and, if the existing
	 * entry has a place for that heat, the new entry uses that same place in any of its
	 * disciplines.
	 */
	private boolean areScheduleItemsCompatible(ScheduleItemType newScheduleItem, ScheduleItemType existingScheduleItem, int heatNo) {
		if(!newScheduleItem.getTime().equals(existingScheduleItem.getTime())) {
			return false;
		}
		DisciplinePlaceLightType existingPlace = getPlaceFromScheduleItem(existingScheduleItem, heatNo);
		if(existingPlace != null) {
			int placeId = existingPlace.getDisciplinePlaceId();
			if(!newScheduleItem.getDisciplinePlace().stream().anyMatch(p -> p.getPlace().getDisciplinePlaceId() == placeId)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reverse lookup from UI info values to ResultFormatType: every UI info whose value equals a
	 * format's converted string maps its associated discipline id to that format.
	 */
	private Map<Integer, ResultFormatType> getResultFormatInfoMap(List<UiInfoKeyValuePair> resultFormatUiInfos) {
		Map<Integer, ResultFormatType> resultFormatMap = new HashMap<>();
		for (ResultFormatType resultFormat : ResultFormatType.values()) {
			String resultFormatString = CompetitionImportLogic.convertResultFormat(resultFormat);
			if(resultFormatString != null) {
				for (UiInfoKeyValuePair uiInfo : resultFormatUiInfos) {
					if(resultFormatString.equals(uiInfo.getValue())) {
						Integer dicsId = uiInfo.getKey().getAssotiatedId();
						resultFormatMap.put(dicsId, resultFormat);
					}
				}
			}
		}
		return resultFormatMap;
	}

	/**
	 * For squad entries, names the discipline the squad does next after currentDiscId in
	 * squadDiscs order. After the last discipline, or for a discipline not in the list, it falls
	 * back to the first one and sets the loop flag. For example, the list A, B, C with current C
	 * gives A with the loop flag true.
	 */
	private Properties getSquadProperties(ScheduleItem scheduleItem, Map<Integer, List<DisciplineType>> squadDiscs, int currentDiscId) {
		Properties squadProperties = new Properties();
		SquadType squad = scheduleItem.getScheduleItem().getScheduleItem().getSquad();
		if(squad != null) {
			List<DisciplineType> squadDiscList = squadDiscs.get(squad.getSquadId());
			DisciplineType nextDisc = getNextDiscipline(currentDiscId, squadDiscList);
			squadProperties.put(PROP_HEAT_SQUAD_NEXT_DISC_LOOP, false);
			if(nextDisc == null && squadDiscList != null && !squadDiscList.isEmpty()) {
				nextDisc = squadDiscList.get(0);
				squadProperties.put(PROP_HEAT_SQUAD_NEXT_DISC_LOOP, true);
			}
			if(nextDisc != null) {
				squadProperties.put(PROP_HEAT_SQUAD_NEXT_DISC, nextDisc.getName());
			}
		}
		return squadProperties;
	}

	private DisciplineType getNextDiscipline(int currentDiscId, List<DisciplineType> discList) {
		if(discList == null) {
			return null;
		}
		Iterator<DisciplineType> it = discList.iterator();
		while (it.hasNext()) {
			if(it.next().getDisciplineId() == currentDiscId) {
				if(it.hasNext()) {
					return it.next();
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Maps squad id to its disciplines in schedule order, taking only disciplines of the squad's
	 * own age class (both null also match). A discipline in several entries of the same squad
	 * appears once per entry.
	 */
	private Map<Integer, List<DisciplineType>> getSquadDiscList(List<ScheduleItem> scheduleItems) {
		Map<Integer, List<DisciplineType>> squadDiscs = new HashMap<Integer, List<DisciplineType>>();
		for (ScheduleItem scheduleItem : scheduleItems) {
			SquadType squad = scheduleItem.getScheduleItem().getScheduleItem().getSquad();
			for (PlaceOfDisciplineType place : scheduleItem.getDisciplines()) {
				DisciplineType discipline = place.getDiscipline();
				if (squad != null) {
					AgeClassType ageClass = squad.getAgeClass();
					Integer ageClassID = null;
					if(ageClass != null) {
						ageClassID = ageClass.getAgeClassId();
					}
					if (Objects.equals(ageClassID, discipline.getAgeClassId())) {
						squadDiscs.computeIfAbsent(squad.getSquadId(), integer -> new ArrayList<DisciplineType>())
							.add(discipline);
					}
				}
			}
		}
		return squadDiscs;
	}

	/**
	 * A null map, which means squad mode is off, gives an empty list.
	 */
	private List<SquadInfoDataType> sortSquads(Map<Integer, SquadInfoDataType> squadMap) {
		if(squadMap == null) {
			return new ArrayList<>();
		}
		List<SquadInfoDataType> sortedSquads = new ArrayList<>(squadMap.values());
		sortedSquads.sort((a, b) -> CommonMethods.compareSquads(a, b));
		return sortedSquads;
	}

	/**
	 * Uses the custom name when it is not empty; otherwise the order index as text.
	 */
	private String getSquadName(SquadInfoDataType squadInfo) {
		return squadInfo.getCustomName() != null && !squadInfo.getCustomName().isEmpty() ?
				squadInfo.getCustomName() :
				String.valueOf(squadInfo.getOrderIndex());
	}

	/**
	 * Heats without place limits get Integer.MAX_VALUE, so the position check never fires for
	 * them.
	 */
	private int getMaxPosition$(int heatNo, Map<BigInteger, Entry<Integer, Boolean>> heatToMaxPositionMap) {
		Entry<Integer, Boolean> max = heatToMaxPositionMap.get(BigInteger.valueOf(heatNo));
		if(max == null) {
			return Integer.MAX_VALUE;
		}
		return max.getKey();
	}

	/**
	 * Input are the lanes or groupsize of a scheduleitem: One element is per heat in a stream. 
	 * @param scheduleItem
	 * @return key of heatno to value of max size incl. bool if it is a lane
	 */
	public Map<BigInteger, Entry<Integer, Boolean>> getHeatMaxPosition(ScheduleItem scheduleItem) {
		// Places with lanes use their highest available lane number as the limit, with the lane
		// flag true; other places use their maximum group size. Places with neither add no entry.
		// When two places assign the same heat, the later place wins.
		Map<BigInteger, Entry<Integer, Boolean>> heatToMaxPositionLaneMap = new HashMap<>();
		for (PlaceOfDisciplineType place : scheduleItem.getDisciplines()) {
			Integer discMaxPosition = null;
			boolean laneDisc = false;
			DisciplinePlaceLightType placeOfDisc = place.getPlace();
			List<BigInteger> availableLanes = placeOfDisc.getAvailableLanes();
			if (!availableLanes.isEmpty()) {
				discMaxPosition = Collections.max(availableLanes).intValue();
				laneDisc = true;
			}
			else {
				if(placeOfDisc.getMaxGroupSize() != null) {
					discMaxPosition = placeOfDisc.getMaxGroupSize().intValue();
				}
			}
			if(discMaxPosition != null) {
				for (BigInteger heatNo : place.getAssignedHeats()) {
					heatToMaxPositionLaneMap.put(heatNo, Map.entry(discMaxPosition, laneDisc));
				}
			}
		}
		return heatToMaxPositionLaneMap;
	}

	/**
	 * Keeps every place of the entry, even when a discipline repeats, and adds one
	 * Disciplin_ResultFormat key per distinct discipline to formatKeys, which the caller loads in
	 * a single call.
	 */
	private ScheduleItem createScheduleItem(OrderedScheduleItem item, List<UiInfoKey> formatKeys) {
		ScheduleItem scheduleItem = new ScheduleItem(item);
		// create unique list for disc heigth information
		HashSet<Integer> discProcessed = new HashSet<>();
		for (PlaceOfDisciplineType place : item.getScheduleItem().getDisciplinePlace()) {
			scheduleItem.addDiscipline(place);
			int disciplinID = place.getDiscipline().getDisciplineId();
			if (discProcessed.add(disciplinID)) {
				UiInfoKey newResultFormatKey = new UiInfoKey();
				newResultFormatKey.setAssotiatedId(disciplinID);
				newResultFormatKey.setKey("Disciplin_ResultFormat");
				formatKeys.add(newResultFormatKey);
			}
		}
		return scheduleItem;
	}

	/**
	 * Returns a copy of the heat whose discipline properties are a copy flagged as start list
	 * number listNo. Both copies are shallow, so the starters stay shared with the original heat.
	 */
	private Properties cloneHeatStarterList(Properties heat, Properties discProperties, int listNo) {
		Properties startListProperties = (Properties) discProperties.clone();
		startListProperties.put(PROP_START_LIST, true);
		startListProperties.put(PROP_START_LIST_NO, listNo);
		Properties startHeat = (Properties) heat.clone();
		startHeat.put(PROP_DISCIPLINE_OF_HEAT, startListProperties);
		return startHeat;
	}

	/**
	 * Determines place of discipline based on heat number.
	 */
	private DisciplinePlaceLightType getPlaceFromScheduleItem(ScheduleItemType scheduleItem, int heatNo) {
		// Returns the first place of the entry whose assigned heats include heatNo, or null when
		// none does.
		BigInteger heat = BigInteger.valueOf(heatNo);
		for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace()) {
			if (place.getAssignedHeats().contains(heat)) {
				return place.getPlace();
			}
		}
		return null;
	}

	/**
	 * Generates unique id for a list based on discipline barcode and heatnumber.
	 */
	private Object getListId(DisciplineType discipline, int heatNo) {
		// The barcode and heat number are joined by a hyphen, so heat 3 gives the barcode followed
		// by "-3".
		return discipline.getBarcode() + "-" + heatNo;
	}

	private CompetitionType getCompetition(int compId) throws ApException, APJRestException {
		return dr.getCompetitionInfo(compId);
	}

	/**
	 * Builds the header shared by all pages: schedule flag, sport id and name, round and region
	 * texts, season, the beauftragter value, the date as an object and as formatted text (empty
	 * when unset) and the event name. Keys whose meta value is missing are left out.
	 */
	private Properties getCompetitionHeaderKeys(CompetitionInfo competitionInfo) throws ApException {
		Properties header = new Properties();
		header.put("scheduleDisabled", competitionInfo.getCompetition().isScheduleDisabled());
		MetaData<String> meta = competitionInfo.getMeta(SPORTART_ID, String.class);
		if (meta != null) {
			String sportartId = meta.getValue().toString();
			header.put("sportartName", Sportart.map(sportartId));
			header.put(SPORTART_ID, sportartId);
		}
		String finaleStr = GeoEbene.getRoundString(competitionInfo, false);
		if(finaleStr != null) {
			header.put("ebenenfinale", finaleStr);
		}
		meta = competitionInfo.getMeta("ebenenRegion", String.class);
		if(meta != null) {
			header.put("finalregion", meta.getValue());
		}
		meta = competitionInfo.getMeta("saisonName", String.class);
		if(meta != null) {
			header.put("schuljahrName", meta.getValue());
		}
		meta = competitionInfo.getMeta("beauftragter", String.class);
		if(meta != null) {
			header.put("beauftragter", meta.getValue());
		}
		XMLGregorianCalendar compDate = competitionInfo.getCompetition().getDate();
		if (compDate != null) {
			Date date = compDate.toGregorianCalendar().getTime();
			header.put(PROP_EVENT_DATE_OBJECT, date);
			header.put(PROP_EVENT_DATE, DateTool.formatDate(date, DATE_FORMAT));
		} else {
			header.put(PROP_EVENT_DATE, "");
		}
		header.put(PROP_EVENT_NAME, competitionInfo.getCompetition().getName());
		return header;
	}

	/**
	 * Puts into the header the name of the first discipline of the age class whose special
	 * parameters enable secondary ranking, with a value above 0.5, so 1 counts and 0 does not. It
	 * makes one UI info call per discipline until one is found.
	 */
	private Properties getDisciplineSettingsHeaderKeys(int ageClassID) throws APJRestException, ApException {
		Properties header = new Properties();
		List<DisciplineType> disciplines = dr.getDisciplines(null, null, ageClassID);
		String secondaryRankingDiscipline = null;
		for (DisciplineType disc : disciplines) {
			UiInfoKey key = new UiInfoKey();
			key.setAssotiatedId(disc.getDisciplineId());
			List<UiInfoKeyValuePair> discUiInfos = dr.getUiInfos(Collections.singletonList(key));
			for (SpecialParameter specialParameterMapping : DisciplineSettingsLogic
					.getValuesForSpecialParameters(SpecialParameterMapping.createFromUIInfo(discUiInfos), dr)) {
				if (SpecialParameterEnum.SECONDARY_RANKING.getId().equals(specialParameterMapping.getId())) {
					if (specialParameterMapping.getValue() > 0.5) {
						secondaryRankingDiscipline = disc.getName();
						break;
					}
				}
			}
			if(secondaryRankingDiscipline != null) {
				break;
			}
		}
		if (secondaryRankingDiscipline != null) {
			header.put(PROP_SECONDARY_RANKING_DISC, secondaryRankingDiscipline);
		}
		return header;
	}

	/**
	 * Adds one schedule entry to a lane page. With no starter on the lane it is marked emptylane.
	 * Otherwise it gets one starter per heat from 1 to the entry's highest heat, with empty copies
	 * for heats without a starter. The starters are the same objects used on the heat pages, and
	 * the heat number is written into them.
	 */
	private void setLaneStarterContext$(List<Properties> discProps,
			ScheduleItem scheduleItem,
			LaneStarter lane,
			Properties discProp) {
		if (lane == null) {
			discProp.put("emptylane", true);
		} else {
			discProp.put("emptylane", false);
			List<Properties> heatStarters = new ArrayList<>();
			for (int h = 1; h <= scheduleItem.getMaxHeatNo(); h++) {
				Properties heatStarter = lane.getStarter().get(h);
				if (heatStarter == null) {
					heatStarter = new Properties();
					heatStarter.putAll(EMPTY_STARTER);
				}
				heatStarter.put(PROP_HEAT_NO, h);
				heatStarters.add(heatStarter);
			}
			discProp.put("heats", heatStarters);
		}
		discProps.add(discProp);
	}

	private static Properties createEmptyStarter() {
		Properties starter = new Properties();
		starter.put(STARTER_EMPTY, true);
		return starter;
	}

	/**
	 * Merges the properties of every distinct discipline in the entry into one Properties. Values
	 * must agree, except the discipline id (the first one is kept) and the full name (never
	 * merged); any other mismatch throws DISC_MISMATCH_P2. Annotations and age-class names go per
	 * discipline into disziplinspezifisch, age classes only for disciplines with starters. Squad
	 * mode holds only when no discipline uses NO_SQUAD. Every call repeats the remote lookups,
	 * including each call from the lane pages.
	 */
	private Properties createScheduleItemProperties(ScheduleItem scheduleItem,
			Map<Integer, String> discHeightMap,
			Map<Integer, ResultFormatType> resultFormatMap,
			Set<Integer> discIdWithStarters,
			boolean withResults) throws APJRestException, ApException {
		Properties mergedProperties = new Properties();

		Set<Integer> discProcessed = new HashSet<>();
		boolean squadMode = true;
		for (PlaceOfDisciplineType place : scheduleItem.getScheduleItem().getScheduleItem().getDisciplinePlace()) {
			DisciplineType discipline = place.getDiscipline();
			int disciplinID = discipline.getDisciplineId();
			if (!discProcessed.add(disciplinID)) {
				continue;
			}

			@SuppressWarnings("unchecked")
			List<Properties> discSpecList = (List<Properties>) mergedProperties.get(PROP_DISC_SPEC);
			if (discSpecList == null) {
				discSpecList = new ArrayList<>();
				mergedProperties.put(PROP_DISC_SPEC, discSpecList);
			}
			Properties discSpecProps = new Properties();
			if (discIdWithStarters.contains(disciplinID)) {
				discSpecProps.put(PROP_AGECLASS, place.getAgeClassName());
				discSpecList.add(discSpecProps);
			}
			if (SquadAssignmentType.NO_SQUAD.equals(discipline.getSquadAssignment())) {
				squadMode = false;
			}
			Properties disciplineProperties = createDisciplineProperties(discipline, discHeightMap.get(disciplinID),
					resultFormatMap.get(disciplinID), withResults);
			Holder<AgeClassType> ageClass = new Holder<>();
			Holder<CompetitionType> competition = new Holder<>();
			dr.getAgeClassInfo(discipline.getAgeClassId(), null, null, ageClass, competition);
			// The age-class flags take part in the merge, so disciplines from age classes with
			// different settings in one entry cause a mismatch.
			disciplineProperties.put(PROP_DISCIPLINE_SP, ageClass.value.isReadOnlySchedule());
			disciplineProperties.put(PROP_AGECLASS_MIN_MEMBERS, ageClass.value.getMinTeamMembers());
			for (Entry<Object, Object> prop : disciplineProperties.entrySet()) {
				Object orginalValue = mergedProperties.get(prop.getKey());

				if (PROP_ANNOTATION.equals(prop.getKey())) {
					discSpecProps.put(PROP_ANNOTATION, prop.getValue());
					continue;
				}

				// Only a differing value counts as a mismatch; equal values from several
				// disciplines merge without a problem.
				if (orginalValue != null && !orginalValue.equals(prop.getValue())) {
					if (!PROP_DISCIPLINE_ID.equals(prop.getKey())) {
						throw new APJRestException(KnownWebClientExceptions.DISC_MISMATCH_P2,
								discipline.getFullName(),
								getWKListFromDiscSpec(discSpecList)
										+ " " + mergedProperties.getProperty(PROP_DISCIPLINE_NAME));
					}
				} else if (!PROP_DISCIPLINE_FULLNAME.equals(prop.getKey())) {
					mergedProperties.put(prop.getKey(), prop.getValue());
				}
			}
		}
		mergedProperties.put("ZPLfdNr", scheduleItem.getScheduleItem().getOrderNumber());
		mergedProperties.put("maxLaufNr", scheduleItem.getMaxHeatNo());
		mergedProperties.put(PROP_SQUAD_MODE, squadMode);
		return mergedProperties;
	}

	/**
	 * Lists the age-class names as a list string, such as "[U12, U14]".
	 */
	private String getWKListFromDiscSpec(List<Properties> discSpecList) {
		return discSpecList.stream().map(item -> item.getProperty(PROP_AGECLASS)).collect(Collectors.toList())
				.toString();
	}

	/**
	 * Builds the template properties of one discipline: ids, names, team flag, participants per
	 * starter, minimum and maximum team size (0 when unset), mixed flag, discipline type,
	 * attempts, annotation, list type and wind flag. Attempts come from Disciplin_PrintAttempts,
	 * in best-attempt mode, unless the table has several results per row or results are printed;
	 * then resultsPerRow wins and also serves as the fallback. The list type is RUN unless the
	 * result type is distance, which gives HIGHJUMP with a height list, POINTS for point formats,
	 * and TECHNICAL otherwise.
	 */
	private Properties createDisciplineProperties(DisciplineType discipline, String heightList,
			ResultFormatType resultFormat,
			boolean withResults) throws ApException, APJRestException {
		Properties properties = new Properties();
		properties.put(PROP_DISCIPLINE_ID, discipline.getDisciplineId());
		properties.put(PROP_DISCIPLINE_NAME, discipline.getName());
		properties.put(PROP_DISCIPLINE_FULLNAME, discipline.getFullName());
		properties.put(PROP_DISCIPLINE_IS_TEAM, discipline.getResultTableType().isTeam());
		properties.put(PROP_DISCIPLINE_STARTER_SIZE, discipline.getParticipantsPerStarter());
		IntegerConstraints teamParticipantsConstraints = discipline.getTeamParticipantsConstraints();
		int maxStarter = 0;
		int minStarter = 0;
		if (teamParticipantsConstraints != null) {
			BigInteger maxValue = teamParticipantsConstraints.getMaxValue();
			if (maxValue != null) {
				maxStarter = maxValue.intValue();
			}
			BigInteger minValue = teamParticipantsConstraints.getMinValue();
			if (minValue != null) {
				minStarter = minValue.intValue();
			}
		}
		properties.put(PROP_DISCIPLINE_MAX_STARTER, maxStarter);
		properties.put(PROP_DISCIPLINE_MIN_STARTER, minStarter);
		properties.put("mixed", isMixedDiscipline(discipline));

		UiInfoKey key = new UiInfoKey();
		ResultTypeType discResultInfo = null;
		String disciplineType = "";
		key.setAssotiatedId(discipline.getDisciplineId());
		properties.put(PROP_DISCIPLINE_BEST_ATTEMPT, false);
		for (UiInfoKeyValuePair uiInfo : dr.getUiInfos(Collections.singletonList(key))) {
			if ("Disciplin_Type".contentEquals(uiInfo.getKey().getKey())) {
				disciplineType = uiInfo.getValue();
				properties.put(PROP_DISCIPLINE_TYPE, disciplineType);
			}
			if (!withResults && "Disciplin_PrintAttempts".contentEquals(uiInfo.getKey().getKey())) {
				// Integer.valueOf throws NumberFormatException when the stored value is not a
				// number.
				properties.put(PROP_DISCIPLINE_ATTEMPTS, Integer.valueOf(uiInfo.getValue()));
				properties.put(PROP_DISCIPLINE_BEST_ATTEMPT, true);
			}
			if ("Disciplin_ResultType".contentEquals(uiInfo.getKey().getKey())) {
				discResultInfo = CompetitionImportLogic.convertResultType(uiInfo.getValue());
			}
			if("Disciplin_Annotation".contentEquals(uiInfo.getKey().getKey())) {
				properties.put(PROP_ANNOTATION, uiInfo.getValue());
			}
		}
		int attempts = discipline.getResultTableType().getResultsPerRow();
		if (attempts > 1 || withResults) {
			properties.put(PROP_DISCIPLINE_ATTEMPTS, attempts);
			properties.put(PROP_DISCIPLINE_BEST_ATTEMPT, false);
		}

		String wkKlasse = null;
		Integer ageClassId = discipline.getAgeClassId();
		if (ageClassId != null) {
			// If looking up the age class's competition class fails, the error is ignored and
			// wkKlasse stays null for the wind check.
			try {
				wkKlasse = dr.getUiInfo("AgeClass_Wettkampfklasse", ageClassId);
			} catch (Exception e) {
				// ignore
			}
		}

		ListType listType = ListType.RUN;
		if (ResultTypeType.DISTANCE.equals(discResultInfo)) {
			if (heightList != null) {
				listType = ListType.HIGHJUMP;
				properties.put("heightList", HeightListHelper.getHeights(heightList));
			} else if (ResultFormatType.RF_POINTS.equals(resultFormat)
					|| ResultFormatType.RF_DECIMAL_POINTS.equals(resultFormat)
					|| ResultFormatType.RF_HALF_DECIMAL_POINTS.equals(resultFormat)
					|| ResultFormatType.RF_TARGET_POINTS.equals(resultFormat)
					|| ResultFormatType.RF_TARGET_POINT_COLLECTION.equals(resultFormat)) {
				listType = ListType.POINTS;
			} else {
				listType = ListType.TECHNICAL;
			}
		}
		properties.put(PROP_LISTENTYP, listType);
		properties.put("wind", WindHelper.discHasWind(wkKlasse, disciplineType));

		if (!properties.containsKey(PROP_DISCIPLINE_ATTEMPTS)) {
			properties.put(PROP_DISCIPLINE_ATTEMPTS, attempts);
		}
		return properties;
	}

	/**
	 * A discipline is mixed when both gender constraints exist and both have a minimum.
	 */
	private boolean isMixedDiscipline(DisciplineType discipline) {
		IntegerConstraints maleParticipantsPerStarter = discipline.getMaleParticipantsPerStarter();
		IntegerConstraints femaleParticipantsPerStarter = discipline.getFemaleParticipantsPerStarter();
		if (maleParticipantsPerStarter != null && femaleParticipantsPerStarter != null) {
			return maleParticipantsPerStarter.getMinValue() != null && femaleParticipantsPerStarter.getMinValue() != null;
		}
		return false;
	}

	/**
	 * The initial is the first letter of the surname plus a dot, so "Muster" gives "M."; an empty
	 * or missing surname gives an empty initial. The year of birth is added only when known.
	 */
	private Properties getPropertiesOfAthlete(AthleteType ath) {
		Properties result = new Properties();
		result.put("vorname", ath.getName().getGivenName());
		String lastname = ath.getName().getSurName();
		String lastinitial = "";
		if (lastname != null && lastname.length() > 0) {
			lastinitial = lastname.charAt(0) + ".";
		}
		result.put("lastinitial", lastinitial);
		result.put("nachname", lastname);
		result.put("geschlecht", ath.getGender());

		result.put("startnr", CommonMethods.concatBibs(ath, ""));
		Integer yearOfBirth = ath.getYearOfBirth();
		if (yearOfBirth != null) {
			result.put("jahrgang", yearOfBirth);
		}
		return result;
	}

	/**
	 * Builds one page that lists, per age class in age-class order, its squads sorted by
	 * CommonMethods.compareSquads, with their start discipline, assigned teams, athlete counts and
	 * clubs. It throws when there is no squad schedule or when no squad has teams. Squads without
	 * teams are left out.
	 */
	public PrintContext prepareContextForSquadOverviewListPrint(int compId) throws ApException, APJRestException {

		List<AgeClassType> ageClasses = dr.getAgeClasses(compId, null);
		List<SquadScheduleItemType> squadSchedule = dr.getSquadSchedule(compId, null);
		if (squadSchedule.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT_SQUAD);
		}
		Map<Integer, List<SquadScheduleItemType>> ageClassIdSquadMap = new HashMap<>();
		List<TeamType> teams = new ArrayList<>();
		for (SquadScheduleItemType ssi : squadSchedule) {
			SquadType squad = ssi.getSquad();
			if (squad != null) {
				teams.addAll(squad.getAssignedTeams());
				AgeClassType ageClass = squad.getAgeClass();
				if (ageClass != null) {
					ageClassIdSquadMap.computeIfAbsent(ageClass.getAgeClassId(), integer -> new ArrayList<>())
							.add(ssi);
				}
			}
		}
		if (teams.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT_SQUAD_TEAM);
		}
		Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr,
				teams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));

		List<Properties> acPrintProperties = new ArrayList<>();
		for (AgeClassType ageClass : ageClasses) {
			List<SquadScheduleItemType> squadList = ageClassIdSquadMap.get(ageClass.getAgeClassId());
			if (squadList != null) {
				squadList.sort((a, b) -> CommonMethods.compareSquads(a.getSquad(), b.getSquad()));
				Properties ageClassProp = new Properties();
				ageClassProp.put("wkname", ageClass.getName());
				List<Properties> squadProps = new ArrayList<>();
				for (SquadScheduleItemType ssi : squadList) {
					SquadType squad = ssi.getSquad();
					Properties squadProp = new Properties();
					squadProp.put("name", getSquadName(squad));
					List<ScheduleItemType> scheduleItems = ssi.getScheduleItems();
					// The start discipline is the first discipline place of the squad's first
					// schedule entry, shown only when the age-class schedule is not read-only.
					if (!scheduleItems.isEmpty() && !ageClass.isReadOnlySchedule()) {
						squadProp.put("startDisziplin",
								scheduleItems.get(0).getDisciplinePlace().get(0).getDiscipline().getName());
					}

					List<Properties> teamProps = new ArrayList<>();
					int totalAthletesOfSquad = 0;
					for (TeamType team : squad.getAssignedTeams()) {
						Properties teamProp = new Properties();
						teamProp.put(TEAM_NAME_TAG, team.getName());
						addAlias(teamUiInfos, teamProp, team.getTeamId());
						Integer noOfAthletes = team.getNoOfAthletes();
						// Athlete counts are summed per squad into anzahlTn, next to the per-team
						// counts.
						totalAthletesOfSquad += noOfAthletes;
						teamProp.put("anzahlTn", noOfAthletes);
						ClubShortType club = team.getBillingClub();
						List<String> clubs = new ArrayList<>();
						if (club != null) {
							clubs.add(club.getName());
							CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
						}
						teamProp.put("schulen", clubs);
						teamProps.add(teamProp);
					}
					squadProp.put(TEAMS_TAG, teamProps);
					squadProp.put("anzahlTn", totalAthletesOfSquad);
					int noOfTeams = squad.getAssignedTeams().size();
					if (noOfTeams > 0) {
						squadProp.put("anzahlMannschaften", noOfTeams);
						squadProps.add(squadProp);
					}
				}
				ageClassProp.put("riegen", squadProps);
				acPrintProperties.add(ageClassProp);
			}
		}
		Properties header = getCompetitionHeaderKeys(getCompetitionInfo(compId));
		Properties squadList = new Properties();
		squadList.put("wks", acPrintProperties);
		PrintContext result = new PrintContext(Collections.singletonList(new PrintPage(squadList)));
		result.setHeader(header);
		return result;
	}
}
