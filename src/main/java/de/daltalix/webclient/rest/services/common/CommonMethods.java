/*
 * Static helpers shared by REST services that read competition data through DataRetrievalPortType
 * and turn it into view models, file names and rank maps; a few also write squads and schedule
 * items back. The largest path starts at getAgeClassDisciplines or the public
 * getDisciplineSchedule. Age classes and disciplines become Discipline objects with starter and
 * per-squad counts. Schedule items are wrapped as OrderedScheduleItem, deduplicated, sorted and
 * numbered, and missing results and print states from UI infos are then attached.
 * addSquadAndScheduleItems rotates a squad's discipline order and gives each discipline with a
 * place one schedule item inside the competition's schedule window, narrowed by an hour at each
 * end. The only shared data are two constants and the configuration read through ConfigProvider.
 */
package de.daltalix.webclient.rest.services.common;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.ScheduleItemInfoDataType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.junior.tools.DateTool;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.services.Competitions;
import de.daltalix.webclient.rest.services.classes.AbstractResults;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.BibInfo;
import de.daltalix.webclient.rest.services.classes.Discipline;
import de.daltalix.webclient.rest.services.classes.DisciplineExtGroup;
import de.daltalix.webclient.rest.services.classes.DisciplineGroup;
import de.daltalix.webclient.rest.services.classes.HeatPos;
import de.daltalix.webclient.rest.services.classes.InfoKey;
import de.daltalix.webclient.rest.services.classes.OrderedScheduleItem;
import de.daltalix.webclient.rest.services.classes.PrintState;
import de.daltalix.webclient.rest.services.classes.SortMappings;
import de.daltalix.webclient.rest.services.classes.WKAType;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.results.SubTeamIdType;
import de.daltalix.webclient.templates.ResultTypeType;

import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This class contains several methods which are used on several rest services or other common
 * classes for different usages.
 */
public class CommonMethods
{
   /**
    * Year-month-day pattern used by getFileDateEventString, so with four-digit years the dates in
    * file names sort as text in the same order as in time.
    */
   private static final DateTimeFormatter FILE_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd"); //$NON-NLS-1$

   /** Prefix of used UiInfos for printed heat results */
   private static final String UIINFO_PRINTED_HEAT_RESULT_PREFIX = "PRINTED_HEAT_RESULTS_"; //$NON-NLS-1$

   /**
    * Guards an import against changing data once any discipline of the competition has its
    * participant list locked. With no locked discipline, or no disciplines at all, it returns
    * without looking at ignorePrinted or the password. When a discipline is locked, ignorePrinted
    * is checked before the password, so a caller that did not opt in gets IMPORT_CHANGE_PRINTED
    * even with a valid password.
    */
   public static void checkPasswordIfPrinted(DataRetrievalPortType dr,
      Integer compId, boolean ignorePrinted, String password) throws ApException, APJRestException, NoSuchAlgorithmException
   {
      boolean alreadyPrinted = false;
      // The loop does not stop at the first locked discipline, but the flag is only ever set to
      // true, so the result does not depend on order.
      for (DisciplineType disc : dr.getDisciplines(compId, null, null))
      {
         if (disc.isParticipantsLocked())
         {
            alreadyPrinted = true;
         }
      }
      if (alreadyPrinted)
      {
         // disciplines already printed -> import disallowed unless explicitly ignored
         if (ignorePrinted == false)
         {
            // ignoreprinted not set -> no import allowed!
            throw new APJRestException(KnownWebClientExceptions.IMPORT_CHANGE_PRINTED);
         }
         // Only reached when ignorePrinted is true.
         if (!Competitions.isPasswordValid(dr, compId, password))
         {
            // password required to change printed data
            throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
         }
      }
   }

   /**
    * Looks up the geo region of each distinct club and reports through moreThanOneRegion whether
    * they differ. Every club is compared with the first club looked up, not with each other, and a
    * club without a region counts as different from one with a region. Example: club 1 with region
    * A and club 2 with none give {1=A, 2=null} and true. An empty list gives an empty map and
    * false.
    */
   public static Map<Integer, GeoRegion> generateClubGeoRegionMap(DataRetrievalPortType dr, List<ClubShortType> clubs, Holder<Boolean> moreThanOneRegion)
         throws ApException
   {
      Map<Integer, GeoRegion> clubIdGeoMap = new HashMap<>();
      // Three states: empty means no club has been looked up yet; Optional.of(Optional.empty())
      // means the first club had no region; Optional.of(Optional.of(r)) holds the first club's
      // region r.
      Optional<Optional<GeoRegion>> singleRegion = Optional.empty();
      // Reset to null so the end of the method can tell that no difference was found and set
      // false; the holder is never null on return.
      moreThanOneRegion.value = null;

      for (ClubShortType club : clubs)
      {
         int clubId = club.getClubId();
         GeoRegion geoRegion = clubIdGeoMap.get(clubId);
         // containsKey stops a club whose region was null from being queried again; a club id
         // repeated in the list is looked up only once.
         if (geoRegion == null && !clubIdGeoMap.containsKey(clubId))
         {
            geoRegion = GeoRegion.parseFromUIInfo(dr.getUiInfo("geoRegion", clubId)); //$NON-NLS-1$
            if (singleRegion.isEmpty())
            {
               if (geoRegion == null)
               {
                  singleRegion = Optional.of(Optional.empty());
               }
               else
               {
                  singleRegion = Optional.of(Optional.of(geoRegion));
               }
            }
            else
            {
               if (geoRegion == null)
               {
                  // The first club had a region and this one has none.
                  if (!singleRegion.get().isEmpty())
                  {
                     moreThanOneRegion.value = true;
                  }
               }
               else if (singleRegion.get().isEmpty() || !geoRegion.equals(singleRegion.get().get()))
               {
                  // Reached when the first club had no region, or had a region other than this
                  // one.
                  moreThanOneRegion.value = true;
               }
            }
            // Null is stored too, because the containsKey check relies on it.
            clubIdGeoMap.put(clubId, geoRegion);
         }
      }
      if (moreThanOneRegion.value == null)
      {
         moreThanOneRegion.value = false;
      }
      return clubIdGeoMap;
   }

   /**
    * Groups Discipline wrappers into DisciplineExtGroup objects in the order the disciplines
    * appear. A discipline in no group becomes a group of its own. A real group is emitted once, at
    * its first member in disciplines, and holds only those members that are also in disciplines.
    * Example: disciplines 1, 2, 3, where 1 and 3 share group G and 2 is in no group, give [G(1,3),
    * group(2)].
    */
   public static List<DisciplineExtGroup> buildDisciplineExtGroups(List<Discipline> disciplines, List<DisciplineGroupType> disciplineGroups)
   {
      List<DisciplineExtGroup> discGroups = new ArrayList<>();
      Map<Integer, DisciplineGroupType> discIdGroupMap = new HashMap<>();
      for (DisciplineGroupType discGroup : disciplineGroups)
      {
         for (DisciplineType disc : discGroup.getDisciplines())
         {
            // A discipline listed in more than one group maps to the last of them.
            discIdGroupMap.put(disc.getDisciplineId(), discGroup);
         }
      }
      // Collectors.toMap throws IllegalStateException when two entries share a discipline id, so
      // the ids in disciplines must be unique.
      Map<Integer, Discipline> discIdMap = disciplines.stream().collect(Collectors.toMap(d -> d.getDiscipline().getDisciplineId(), Function.identity()));

      // add returns false for a group already emitted, which keeps each group to one entry in the
      // result.
      Set<DisciplineGroupType> mappedGroups = new HashSet<>(); // FIXME: remove duplicates in a better way
      for (Discipline disc : disciplines)
      {
         DisciplineGroupType disciplineGroupType = discIdGroupMap.get(disc.getDiscipline().getDisciplineId());
         if (disciplineGroupType == null)
         {
            // no discipline group found -> group is single discipline itself
            disciplineGroupType = new DisciplineGroupType();
            disciplineGroupType.setStartRecommended(false);
            // The discipline id doubles as the id of this one-member group, which is marked as not
            // start-recommended.
            disciplineGroupType.setDisciplineGroupId(disc.getDiscipline().getDisciplineId());
            DisciplineExtGroup discGroup = new DisciplineExtGroup(disciplineGroupType);
            discGroup.addDiscipline(disc);
            discGroups.add(discGroup);
         }
         else if (mappedGroups.add(disciplineGroupType))
         {
            DisciplineExtGroup disciplineGroup = new DisciplineExtGroup(disciplineGroupType);
            // Members are taken in the group's own order; those missing from disciplines are
            // skipped.
            for (DisciplineType groupDisc : disciplineGroupType.getDisciplines())
            {
               Discipline discipline = discIdMap.get(groupDisc.getDisciplineId());
               if (discipline != null)
               {
                  disciplineGroup.addDiscipline(discipline);
               }
            }
            discGroups.add(disciplineGroup);
         }
      }
      return discGroups;
   }

   /**
    * The competition's schedule start moved one hour later; setDefaultScheduleOrder uses it as the
    * earliest slot.
    */
   public static XMLGregorianCalendar getScheduleStartTimeWithBuffer(CompetitionType comp)
         throws DatatypeConfigurationException
   {
      XMLGregorianCalendar starttime = getScheduleStartTime(comp);
      // newDuration(true, 0, 0, 0, 1, 0, 0) is plus one hour. add changes the calendar in place;
      // for a set schedule start it works on the clone made in getScheduleStartTime, leaving the
      // competition's own value as it was.
      starttime.add(DatatypeFactory.newInstance().newDuration(true, 0, 0, 0, 1, 0, 0));
      return starttime;
   }

   /**
    * Falls back to CompetitionImportLogic's default start when the competition has no schedule
    * start.
    */
   public static XMLGregorianCalendar getScheduleStartTime(CompetitionType comp)
         throws DatatypeConfigurationException
   {
      XMLGregorianCalendar scheduleStart = comp.getScheduleStart();
      XMLGregorianCalendar starttime;
      if (scheduleStart == null)
      {
         starttime = CompetitionImportLogic.getScheduleDefaultStartTime();
      }
      else
      {
         // Cloned so callers that add durations do not alter the CompetitionType's calendar.
         starttime = (XMLGregorianCalendar) scheduleStart.clone();
      }
      return starttime;
   }

   /**
    * The competition's schedule end moved one hour earlier; the false sign makes the one-hour
    * duration negative.
    */
   public static XMLGregorianCalendar getScheduleEndTimeWithBuffer(CompetitionType comp)
         throws DatatypeConfigurationException
   {
      XMLGregorianCalendar endtime = getScheduleEndTime(comp);
      endtime.add(DatatypeFactory.newInstance().newDuration(false, 0, 0, 0, 1, 0, 0));
      return endtime;
   }

   /**
    * Mirrors getScheduleStartTime: default end when none is set, otherwise a clone.
    */
   public static XMLGregorianCalendar getScheduleEndTime(CompetitionType comp)
         throws DatatypeConfigurationException
   {
      XMLGregorianCalendar scheduleEnd = comp.getScheduleEnd();

      XMLGregorianCalendar endtime;
      if (scheduleEnd == null)
      {
         endtime = CompetitionImportLogic.getScheduleDefaultEndTime();
      }
      else
      {
         endtime = (XMLGregorianCalendar) scheduleEnd.clone();
      }
      return endtime;
   }

   /**
    * Builds one UiInfoKey per id, setting only the associated id, and fetches them all in a single
    * request. Each returned pair is stored under its associated id and key name as reported by the
    * service. An empty id set returns an empty map.
    */
   public static Map<InfoKey, String> loadAllUIInfos(DataRetrievalPortType dr, Set<Integer> affectedIds) throws ApException
   {
      Map<InfoKey, String> uiInfos = new HashMap<>();
      List<UiInfoKey> keys = new ArrayList<>();
      for (Integer id : affectedIds)
      {
         UiInfoKey key = new UiInfoKey();
         key.setAssotiatedId(id);
         keys.add(key);
      }

      // The service is not called at all when there are no ids.
      if (keys.isEmpty() == false)
      {
         for (UiInfoKeyValuePair uiInfoPair : dr.getUiInfos(keys))
         {
            uiInfos.put(new InfoKey(uiInfoPair.getKey().getAssotiatedId(), uiInfoPair.getKey().getKey()), uiInfoPair.getValue());
         }
      }
      return uiInfos;
   }

   /**
    * Appends a team's additional club names from UI infos that were already loaded. Keys are built
    * with index 1, 2, ... until the first index with no map entry, so a gap ends the list. Unlike
    * getAdditionalClubs, an empty string is added and does not stop the loop.
    */
   public static void addAdditionalClubs(List<String> clubs, Map<InfoKey, String> teamUiInfos, TeamType team)
   {
      int index = 1;
      // The post-increment makes the first lookup use index 1 and the next one index 2.
      String additionalClub = teamUiInfos.get(new InfoKey(team.getTeamId(), CompetitionImportLogic.getAdditionalClubUiInfoKey(index++)));
      while (additionalClub != null)
      {
         clubs.add(additionalClub);
         additionalClub = teamUiInfos.get(new InfoKey(team.getTeamId(), CompetitionImportLogic.getAdditionalClubUiInfoKey(index++)));
      }
   }

   /**
    * Returns all additional club entries for a team
    *
    * @param dr
    * The data retrieval interface used to access the data
    * @param teamId
    * Team id of the team whose additional clubs are stored in ui infos
    * @return List of all additional clubs of the team
    * @throws ApException
    *
    */
   public static List<String> getAdditionalClubs(DataRetrievalPortType dr, int teamId) throws ApException
   {
      // Reads one UI info per index straight from the service until a value is null or empty. The
      // do-while always adds the value that ended the loop, so that value is removed at the end.
      // Example: values "A", "B", "" give ["A", "B"].
      List<String> result = new ArrayList<>();
      int index = 1;
      String clubName;
      do
      {
         clubName = dr.getUiInfo(CompetitionImportLogic.getAdditionalClubUiInfoKey(index), teamId);
         result.add(clubName);
         index++;
      }
      while (("".equals(clubName) == false) && (clubName != null));
      // The do-while runs at least once, so the list is never empty here and the removal always
      // has an element.
      result.remove(result.size() - 1);
      return result;
   }

   /**
    * Drops warnings not wanted on the discipline list print. NO_STARTERS and
    * DISCIPLINEGROUP_NOT_REGISTERED_STARTER always go. The discipline-group undershoot types
    * (overall, female, male) go only when keepDisciplineUndershootWarning is false. The team
    * participant undershoot types and SKIPPED_RELAY go only when keepTeamUndershootWarnings is
    * false.
    */
   public static void filterWarningsForDiscListPrint(List<TeamAssignmentWarningsType> validationResults, boolean keepDisciplineUndershootWarning, boolean keepTeamUndershootWarnings)
   {
      ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.NO_STARTERS);
      ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.DISCIPLINEGROUP_NOT_REGISTERED_STARTER);

      if (!keepDisciplineUndershootWarning)
      {
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT);
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.FEMALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT);
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.MALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT);
      }

      if (!keepTeamUndershootWarnings)
      {
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.NO_OF_PARTICIPANTS_UNDERSHOOT);
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.FEMALE_PARTICIPANTS_UNDERSHOOT);
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.MALE_PARTICIPANTS_UNDERSHOOT);
         ParticipantWarningHelper.removeWarningsOfType(validationResults, AssignmentWarningTypeType.SKIPPED_RELAY);
      }
   }

   /**
    * Like buildDisciplineExtGroups but for plain DisciplineType, with two differences. A grouped
    * discipline's group gets every member listed in its DisciplineGroupType, even ones absent from
    * disciplines. An ungrouped discipline is added both to the new DisciplineGroupType's list and
    * to the wrapper. With no toMap here, duplicate discipline ids do not throw.
    */
   public static List<DisciplineGroup> buildDisciplineGroups(List<DisciplineType> disciplines, List<DisciplineGroupType> disciplineGroups)
   {
      List<DisciplineGroup> discGroups = new ArrayList<>();
      Map<Integer, DisciplineGroupType> discIdGroupMap = new HashMap<>();
      for (DisciplineGroupType discGroup : disciplineGroups)
      {
         for (DisciplineType disc : discGroup.getDisciplines())
         {
            discIdGroupMap.put(disc.getDisciplineId(), discGroup);
         }
      }
      Set<DisciplineGroupType> mappedGroups = new HashSet<>(); // FIXME: remove duplicates in a better way
      for (DisciplineType disc : disciplines)
      {
         DisciplineGroupType disciplineGroupType = discIdGroupMap.get(disc.getDisciplineId());
         if (disciplineGroupType == null)
         {
            // no discipline group found -> group is single discipline itself
            disciplineGroupType = new DisciplineGroupType();
            disciplineGroupType.setStartRecommended(false);
            disciplineGroupType.setDisciplineGroupId(disc.getDisciplineId());
            // Makes the created group type list its single member, as real group types do.
            disciplineGroupType.getDisciplines().add(disc);
            DisciplineGroup discGroup = new DisciplineGroup(disciplineGroupType);
            discGroup.addDiscipline(disc);
            discGroups.add(discGroup);
         }
         else if (mappedGroups.add(disciplineGroupType))
         {
            DisciplineGroup disciplineGroup = new DisciplineGroup(disciplineGroupType);
            // Members are added without checking that they are in disciplines.
            for (DisciplineType groupDisc : disciplineGroupType.getDisciplines())
            {
               disciplineGroup.addDiscipline(groupDisc);
            }
            discGroups.add(disciplineGroup);
         }
      }
      return discGroups;
   }

   /**
    * Produces a default sequence in which the disciplines of a squad are to be executed.<br>
    * The given order is rotated so that it starts with startDiscId if present. Otherwise, for an
    * age class with an editable schedule and less than one male member, it starts with the
    * second discipline.
    *
    * @param disciplinIdsForSquad
    * The disciplines of the squad in ascending circle order
    * @param ageClassId
    * The ageclass defining the discipline order
    * @param startDiscId
    * Optional discipline id to start with
    * @return The rotated list of discipline ids
    * @throws APJRestException
    * If startDiscId is not contained in disciplinIdsForSquad
    */
   public static List<Integer> getDisciplineDefaultOrderCircleId(DataRetrievalPortType dr,
         List<Integer> disciplinIdsForSquad, Integer ageClassId, Optional<Integer> startDiscId) throws APJRestException, ApException
   {
      // Output position i takes input position (i + offset) % size, a rotation. Example: [10, 20,
      // 30] with startDiscId 30 gives offset 2 and [30, 10, 20]. With no start id and an age class
      // that qualifies, the offset is 1 and the result is [20, 30, 10]. An empty input gives an
      // empty list, or the not-found exception when a start id is given.
      List<Integer> discIds = new ArrayList<>();
      int defaultDiscOffset = 0;
      int size = disciplinIdsForSquad.size();
      if (startDiscId.isPresent())
      {
         // indexOf compares Integer values with equals and returns the first occurrence.
         int index = disciplinIdsForSquad.indexOf(startDiscId.get());
         if (index < 0)
         {
            throw new APJRestException(KnownWebClientExceptions.SQUAD_SCHEDULE_DISC_NOT_FOUND);
         }

         defaultDiscOffset = index;
      }
      else if (ageClassId != null)
      {
         Holder<AgeClassType> ageClassHolder = new Holder<>();
         Holder<CompetitionType> competitionHolder = new Holder<>();
         // The age class is loaded only when no start id is given; the service writes it into the
         // holders.
         dr.getAgeClassInfo(ageClassId, null, null, ageClassHolder, competitionHolder);
         // A null getMaleMembersLessThan does not equal 1, so it leaves the offset at 0.
         if ((ageClassHolder.value.isReadOnlySchedule() == false) && (Integer.valueOf(1).equals(ageClassHolder.value.getMaleMembersLessThan())))
         {
            defaultDiscOffset = 1;
         }
      }
      for (int i = 0; i < size; i++)
      {
         // The modulo wraps indices past the end back to the start of the list.
         discIds.add(disciplinIdsForSquad.get(((i + defaultDiscOffset) % size)));
      }
      return discIds;
   }

   /**
    * Adds a new squad from the given data and creates its schedule items
    *
    * @param dr
    * The data retrieval interface to access data
    * @param compId
    * Id of the competition in which the squad is to be added
    * @param ageClassId
    * The age class of the squad, also used to calculate the order of disciplines in the squad
    * @param teamIdsOfSquad
    * All team ids of the squad
    * @param disciplinIdsForSquad
    * List of disciplines for the squad
    * @param discIdPlacesMap
    * Map to map ids of disciplines to a list of associated places
    * @throws ApException
    * @throws DatatypeConfigurationException
    * @throws APJRestException
    */
   public static void addSquadAndScheduleItems(DataRetrievalPortType dr, CompetitionManagementPortType cm, DataAquisitionPortType da,
      DisciplinSetupPortType ds,
      int compId, Integer ageClassId, List<Integer> teamIdsOfSquad, List<Integer> disciplinIdsForSquad,
      Map<Integer, List<PlaceOfDisciplineType>> discIdPlacesMap,
      SquadInfoDataType squadInfo)
         throws ApException, DatatypeConfigurationException, APJRestException
   {
      // The squad is created first because its id is needed for the schedule items.
      SquadType newSquad = da.addSquad(compId, squadInfo, ageClassId, teamIdsOfSquad, false, false);

      // The discipline order passed on is the default rotation, with no explicit start discipline.
      setDefaultScheduleOrder(dr, cm,
         getDisciplineDefaultOrderCircleId(dr, disciplinIdsForSquad, ageClassId, Optional.empty()), discIdPlacesMap,
         newSquad.getSquadId(), dr.getCompetitionInfo(compId));
      // All disciplines given for the squad are flagged as changed, after their schedule items are
      // set.
      ds.setChangedSinceAutodistribution(disciplinIdsForSquad, true);
   }

   /**
    * Set a default order of disciplines within a squad as base for the inner squad order.<br>
    * The order is first the order as in discIds and than according to the default place of disc.<br>
    * The already existing schedule items are preserved.
    *
    * @param dr The data retrieval interface to access data
    * @param cm The competition managment interface to modify competition infos
    * @param discIds The list of discipline ids in the required order as used in squad
    * @param discIdPlacesMap Place for disciplines
    * @param squadId Id of squad to update
    * @param competition Competition info
    * @throws ApException
    * @throws DatatypeConfigurationException
    */
   public static void setDefaultScheduleOrder(DataRetrievalPortType dr,
      CompetitionManagementPortType cm, List<Integer> discIds,
      Map<Integer, List<PlaceOfDisciplineType>> discIdPlacesMap, int squadId,
      CompetitionType competition) throws ApException, DatatypeConfigurationException
   {
      // lastCalendar holds the planned end of the item created for the previous discipline in this
      // call, so a discipline whose place has no items starts where the previous one ended.
      XMLGregorianCalendar lastCalendar = null;
      for (Integer discId : discIds)
      {
         List<PlaceOfDisciplineType> disciplinePlaces = discIdPlacesMap.get(discId);
         // A discipline without a place gets no schedule item and does not move lastCalendar.
         if ((disciplinePlaces == null) || (disciplinePlaces.isEmpty()))
            continue;
         // Only the first place is used; its order comes from the list in discIdPlacesMap, for
         // example as built by getDiscIdsMapForPossiblePlaces.
         PlaceOfDisciplineType place = disciplinePlaces.iterator().next();

         List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = null;

         // If the configured type of the place allows parallel use, the place's existing items are
         // ignored through an empty list. The new item then starts at the chained time or the
         // competition start rather than after the place's last item. When no type config matches,
         // or parallel use is off, the place schedules are loaded.
         for (WKATypesConfig.WKATypeConfig wkaType : ConfigProvider.getWKATypesConfig().getWkaTypes())
         {
            if (wkaType.getId().equals(place.getPlace().getTypeId()))
            {
               if (wkaType.getAllowParallel())
               {
                  disciplinePlaceSchedules = new ArrayList<DisciplinePlaceScheduleType>();
               }
               break;
            }
         }
         if (disciplinePlaceSchedules == null)
         {
            // A single place id is requested; only the first schedule returned is used.
            disciplinePlaceSchedules = dr.getDisciplinePlaceSchedules(null,
               Collections.singletonList(place.getPlace().getDisciplinePlaceId()));
         }
         List<ScheduleItemType> scheduleItems;
         if (disciplinePlaceSchedules.isEmpty())
         {
            scheduleItems = new ArrayList<ScheduleItemType>();
         }
         else
         {
            scheduleItems = disciplinePlaceSchedules.get(0).getScheduleItems();
         }
         XMLGregorianCalendar startCalendar;
         if (scheduleItems.isEmpty())
         {
            if (lastCalendar == null)
               startCalendar = getScheduleStartTimeWithBuffer(competition);
            else
               startCalendar = lastCalendar;
         }
         else
         {
            // The latest item is chosen by the highest schedule item id, not by time.
            ScheduleItemType lastScheduleItem = Collections.max(scheduleItems,
               (s1, s2) -> Integer.compare(s1.getScheduleItemId(),
                  s2.getScheduleItemId()));
            // Cloned so adding the duration does not change the existing item's time; the new
            // start is that time plus DEFAULT_SCHEDULE_DURATION.
            startCalendar = (XMLGregorianCalendar) lastScheduleItem.getTime().clone();
            startCalendar.add(CompetitionImportLogic.DEFAULT_SCHEDULE_DURATION);
         }
         XMLGregorianCalendar endCalendar = (XMLGregorianCalendar) startCalendar.clone();
         endCalendar.add(CompetitionImportLogic.DEFAULT_SCHEDULE_DURATION);

         // If the planned end passes the schedule end minus one hour, the item wraps back to the
         // schedule start plus one hour. Example: for a schedule from 08:00 to 18:00 the limit is
         // 17:00, and an item that would end at 17:15 is moved to start at 09:00.
         if (endCalendar.toGregorianCalendar().toInstant().isAfter(
            getScheduleEndTimeWithBuffer(competition).toGregorianCalendar().toInstant()))
         {
            startCalendar = getScheduleStartTimeWithBuffer(competition);
            endCalendar = (XMLGregorianCalendar) startCalendar.clone();
            endCalendar.add(CompetitionImportLogic.DEFAULT_SCHEDULE_DURATION);
         }

         // A copy, so this item's planned end and the next item's start are not the same calendar
         // object.
         lastCalendar = (XMLGregorianCalendar) endCalendar.clone();

         // A ScheduleItemType instance carries the data sent; only time and planned end are set on
         // it, while squad and place go to setScheduleItem as arguments.
         ScheduleItemInfoDataType scheduleItemInfo = new ScheduleItemType();
         scheduleItemInfo.setTime(startCalendar);
         scheduleItemInfo.setPlannedEnd(endCalendar);
         cm.setScheduleItem(scheduleItemInfo, squadId, Collections.singletonList(place.getId()));
      }
   }

   /**
    * Creates a map to map discipline ids to a list of associated places
    *
    * @param possibleDisciplinePlaces
    * Possible places of the disciplines of a squad
    * @return The map of discipline ids to place list
    */
   public static Map<Integer, List<PlaceOfDisciplineType>> getDiscIdsMapForPossiblePlaces(List<SquadDisciplinePlaceType> possibleDisciplinePlaces)
   {
      // Flattens all places of all squad discipline entries into lists keyed by discipline id,
      // keeping their order; setDefaultScheduleOrder takes the first place of each list.
      Map<Integer, List<PlaceOfDisciplineType>> discIdPlacesMap = new HashMap<>();
      for (SquadDisciplinePlaceType placesOfDiscipline : possibleDisciplinePlaces)
      {
         for (PlaceOfDisciplineType place : placesOfDiscipline.getDisciplinePlaces())
         {
            int disciplinID = place.getDiscipline().getDisciplineId();
            List<PlaceOfDisciplineType> places = discIdPlacesMap.get(disciplinID);
            if (places == null)
            {
               places = new ArrayList<>();
               discIdPlacesMap.put(disciplinID, places);
            }
            places.add(place);
         }
      }
      return discIdPlacesMap;
   }

   /**
    * Collects only disciplines that have an age class and SCHEDULE_MATRIX squad assignment,
    * grouped by age class id in the order the service returns them.
    */
   public static Map<Integer, List<DisciplineType>> getAgeClassIdsWithSquadDisciplines(DataRetrievalPortType dr, int compId)
         throws ApException
   {
      Map<Integer, List<DisciplineType>> result = new HashMap<>();
      for (DisciplineType disc : dr.getDisciplines(compId, null, null))
      {
         Integer ageClassId = disc.getAgeClassId();
         if ((ageClassId != null) && (SquadAssignmentType.SCHEDULE_MATRIX.equals(disc.getSquadAssignment())))
         {
            List<DisciplineType> discList = result.get(ageClassId);
            if (discList == null)
            {
               discList = new ArrayList<>();
               result.put(ageClassId, discList);
            }
            discList.add(disc);
         }
      }
      return result;
   }

   /**
    * Scans every bib of every athlete in the competition. The minimum is set only when at least
    * one bib exists, and the maximum only when the largest bib is above zero. Example: bibs 5 and
    * 12 give min 5 and max 12; no bibs leave both unset; a single bib 0 sets min 0 and leaves max
    * unset.
    */
   public static BibInfo getBibInfo(DataRetrievalPortType dr, int compId) throws ApException
   {
      BibInfo bibInfo = new BibInfo();
      int maxBib = 0;
      int minBib = Integer.MAX_VALUE;

      for (AthleteType athlete : dr.getAthletes(compId, null, null, null, null, null, null))
      {
         for (Integer bib : athlete.getBib())
         {
            maxBib = Math.max(maxBib, bib);
            minBib = Math.min(minBib, bib);
         }
      }
      if (minBib < Integer.MAX_VALUE)
      {
         bibInfo.setMinBib(minBib);
      }
      if (maxBib > 0)
      {
         bibInfo.setMaxBib(maxBib);
      }

      return bibInfo;
   }

   /**
    * Builds the result kinds a user may enter for a discipline from its "Disciplin_ResultType" UI
    * info and the competition's "sportartId" meta value. TIME, DISTANCE and RANK each start with
    * their base value, and the sport values "SWI", "LEA" and "GET" add further choices. Without
    * the meta value, sportart stays "" and only the base value is returned.
    */
   public static List<AbstractResults.ResultChoice> getResultChoices(DataRetrievalPortType dr, int competitionId, int disciplineId) throws ApException
   {

      UiInfoKey key = new UiInfoKey();
      key.setAssotiatedId(competitionId);
      // Competition UI infos are loaded with a key that carries only the competition id.
      CompetitionInfo competitionInfo = new CompetitionInfo(null, dr.getUiInfos(Collections.singletonList(key)));
      MetaData<String> saMeta = competitionInfo.getMeta("sportartId", //$NON-NLS-1$
         String.class);
      String sportart = ""; //$NON-NLS-1$
      if (saMeta != null)
      {
         sportart = saMeta.getValue();
      }

      ResultTypeType discResultInfo = CompetitionImportLogic
            .convertResultType(dr.getUiInfo("Disciplin_ResultType", disciplineId)); //$NON-NLS-1$
      Holder<CompetitionType> comp = new Holder<>();
      Holder<DisciplineType> disc = new Holder<>();
      // The discipline is loaded up front; only the DISTANCE case with "LEA" reads it.
      dr.getDisciplineInfo(disciplineId, null, null, disc, comp);
      List<AbstractResults.ResultChoice> resultChoices = new ArrayList<AbstractResults.ResultChoice>();
      switch (discResultInfo)
      {
      case TIME:
         resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.TIME));
         if ("SWI".equals(sportart)) //$NON-NLS-1$
         {
            resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.TIME_DISQ));
            // Penalty choices appear only when the global parameter "Strafsekunden" exists and is
            // above zero; the -1 start value covers the missing case.
            List<GlobalParametersType> globalParameters = dr.getGlobalParameters(competitionId);
            double penaltySec = -1;
            for (GlobalParametersType param : globalParameters)
            {
               if ("Strafsekunden".equals(param.getKey())) //$NON-NLS-1$
               {
                  penaltySec = param.getValue();
                  break;
               }
            }
            if (penaltySec > 0)
            {
               // Each ResultValueType constant whose name starts with "PENALTY_" gets a choice
               // worth penaltySec times the number after its first underscore. Example: 2.0
               // seconds and a name ending in "_3" give 6.0. Integer.parseInt throws
               // NumberFormatException if that part is not a number.
               for (ResultValueType resultType : ResultValueType.values())
               {
                  if (resultType.name().startsWith("PENALTY_")) //$NON-NLS-1$
                  {
                     int penaltyCount = Integer.parseInt(resultType.name().split("_")[1]); //$NON-NLS-1$
                     resultChoices.add(new AbstractResults.ResultChoice(resultType,
                        Double.valueOf(penaltySec * penaltyCount)));
                  }
               }
            }
         }
         if ("LEA".equals(sportart)) //$NON-NLS-1$
         {
            resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.AUFG));
         }

         break;
      case DISTANCE:
         resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.DISTANCE));
         if ("SWI".equals(sportart)) //$NON-NLS-1$
         {
            resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.DISTANCE_DISQ));
         }
         if ("LEA".equals(sportart)) //$NON-NLS-1$
         {
            // Tables with more than one result per row get UNG, all others OGV.
            if (disc.value.getResultTableType().getResultsPerRow() > 1)
            {
               resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.UNG));
            }
            else
            {
               resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.OGV));
            }
         }
         break;
      case RANK:
         resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.RANK));
         break;
      default:
         break;

      }
      // Placed after the switch, so "LEA" also gets DISQ and AB for RANK and for any other result
      // type.
      if ("LEA".equals(sportart)) //$NON-NLS-1$
      {
         resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.DISQ));
         resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.AB));
      }

      // For "GET", only team-result disciplines get DISQ; the discipline is loaded again here.
      if ("GET".equals(sportart)) //$NON-NLS-1$
      {
         Holder<DisciplineType> discipline = new Holder<>();
         Holder<CompetitionType> competition = new Holder<>();
         dr.getDisciplineInfo(disciplineId, null, null, discipline, competition);
         if (discipline.value.getResultTableType().isTeam())
         {
            resultChoices.add(new AbstractResults.ResultChoice(ResultValueType.INFO, ResultInfo.DISQ));
         }
      }

      return resultChoices;
   }

   /**
    * Returns true only when results per row, unit pattern, team flag and lower-values-rank-higher
    * all match. Objects.equals treats two nulls as equal. Other ResultTableType properties are not
    * compared.
    */
   public static boolean compareResultTableType(ResultTableType resultTableType1, ResultTableType resultTableType2)
   {
      // Compare resulst per row
      if (!Objects.equals(resultTableType1.getResultsPerRow(), resultTableType2.getResultsPerRow()))
      {
         return false;
      }

      // Compare result unit pattern
      if (!Objects.equals(resultTableType1.getResultUnitPattern(), resultTableType2.getResultUnitPattern()))
      {
         return false;
      }

      // compare is team result
      if (!Objects.equals(resultTableType1.isTeam(), resultTableType2.isTeam()))
      {
         return false;
      }

      // compare lower values are higher ranked
      if (!Objects.equals(resultTableType1.isLowerValuesAreHigherRanked(), resultTableType2.isLowerValuesAreHigherRanked()))
      {
         return false;
      }
      return true;
   }

   /**
    * Loads every discipline place schedule of the competition and returns the ordered schedule.
    * The discipline map and the age class and id lists built along the way are discarded. wkaTypes
    * may be null, in which case no type is attached to any item.
    */
   public static List<OrderedScheduleItem> getDisciplineSchedule(int compId, HashMap<String, WKAType> wkaTypes,
      DataRetrievalPortType dr, boolean checkMissingResults) throws ApException
   {
      Holder<Map<Integer, Discipline>> discMap = new Holder<>();
      return getDisciplineSchedule(dr.getDisciplinePlaceSchedules(Integer.valueOf(compId), null), discMap,
         new ArrayList<>(), new ArrayList<>(), compId, wkaTypes, dr,
         checkMissingResults);
   }

   /**
    * Core of schedule building. getAgeClassDisciplines fills discIds and ageClassDisciplines, and
    * discMap.value receives the discipline map, which callers read afterwards. An item listed
    * under several places is added once. For squad items, each place's assigned heats are narrowed
    * in place to heats holding the squad or a linked squad. After sorting, items with participants
    * get consecutive order numbers from 1; the rest are skipped by the numbering.
    */
   private static List<OrderedScheduleItem> getDisciplineSchedule(List<DisciplinePlaceScheduleType> disciplinePlaceSchedules,
      Holder<Map<Integer, Discipline>> discMap,
      List<AgeClassDisciplines<Discipline>> ageClassDisciplines, List<Integer> discIds, int compId,
      HashMap<String, WKAType> wkaTypes,
      DataRetrievalPortType dr,
      boolean checkMissingResults
   ) throws ApException
   {
      List<OrderedScheduleItem> schedule = new ArrayList<>();
      Set<Integer> ids = new HashSet<>();

      // Must run before the missing results are fetched, because it fills discIds.
      discMap.value = getAgeClassDisciplines(dr, compId, ageClassDisciplines, discIds);
      // A "ScheduleMode" UI info of "SquadOrderOnly" makes squad order the first sort key.
      boolean groupBySquad = "SquadOrderOnly".equals(dr.getUiInfo("ScheduleMode", compId)); //$NON-NLS-1$ //$NON-NLS-2$

      List<MissingResultType> missingResults;
      if (checkMissingResults)
      {
         missingResults = dr.getMissingResults(discIds, null);
      }
      else
      {
         missingResults = new ArrayList<>();
      }
      for (DisciplinePlaceScheduleType ssi : disciplinePlaceSchedules)
      {
         for (ScheduleItemType scheduleItem : ssi.getScheduleItems())
         {
            // Deduplicated by id because an item shared by several places appears in the schedule
            // of each place.
            if (ids.contains(scheduleItem.getScheduleItemId()) == false)
            {
               ids.add(scheduleItem.getScheduleItemId());
               // Only entries with participants get an order number later on
               OrderedScheduleItem orderedScheduleItem = new OrderedScheduleItem(
                  scheduleItem,
                  (wkaTypes == null) ? null
                        : wkaTypes.get(scheduleItem.getDisciplinePlace().get(0).getPlace().getTypeId()),
                  hasParticipants(scheduleItem.getDisciplinePlace(), discMap.value));
               for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace())
               {
                  int disciplinID = place.getDiscipline().getDisciplineId();
                  Discipline discipline = discMap.value.get(disciplinID);

                  SquadType squad = scheduleItem.getSquad();
                  if (squad == null)
                  {
                     // Items without a squad get the whole discipline's counts; squad items get
                     // only that squad's counts.
                     orderedScheduleItem.addDiscPlaceParticipantsInfo(disciplinID,
                        discipline.getParticipantInfo());
                  }
                  else
                  {
                     orderedScheduleItem.addDiscPlaceParticipantsInfo(disciplinID,
                        discipline.getSquadParticipantInfo(squad.getSquadId()));

                     // Copied before clearing, so the filter can read the old heats while the
                     // place's list is rebuilt; this changes the ScheduleItemType passed in.
                     List<BigInteger> assignedHeats = new ArrayList<>(place.getAssignedHeats());
                     place.getAssignedHeats().clear();
                     List<Integer> squadIds = new ArrayList<>();
                     squadIds.add(Integer.valueOf(squad.getSquadId()));
                     // Squads of linked schedule items also keep their heats.
                     for (ScheduleItemType linkedSi : scheduleItem.getLinkedWith())
                     {
                        SquadType liSquad = linkedSi.getSquad();
                        if (liSquad != null)
                        {
                           squadIds.add(Integer.valueOf(liSquad.getSquadId()));
                        }
                     }
                     place.getAssignedHeats().addAll(filterHeatsOfPlace(assignedHeats, discipline, squadIds));
                  }
               }
               if (checkMissingResults)
               {
                  orderedScheduleItem.setTransferMissingResults(true);
                  addMissingResultsToOrderedScheduleItem(orderedScheduleItem, missingResults, scheduleItem);
               }
               schedule.add(orderedScheduleItem);
            }
         }
      }

      // Collections.sort is stable, so items equal by squad and time keep the order in which they
      // were read.
      Collections.sort(schedule, (s1, s2) -> compareSchedule(s1, s2, groupBySquad));
      int orderNumber = 1;
      for (OrderedScheduleItem scheduleItem : schedule)
      {
         // Example: sorted items A with participants, B without and C with participants get 1,
         // nothing and 2.
         if (scheduleItem.hasParticipants())
            scheduleItem.setOrderNumber(orderNumber++);
      }

      return schedule;
   }

   /**
    * With groupBySquad, compareSquads decides first and time only breaks ties; otherwise time
    * alone decides. XMLGregorianCalendar.compare returns 2 (INDETERMINATE) when two times cannot
    * be ordered, which this treats as greater.
    */
   private static int compareSchedule(OrderedScheduleItem s1, OrderedScheduleItem s2, boolean groupBySquad)
   {
      int comp = 0;
      if (groupBySquad)
      {
         comp = compareSquads(s1.getScheduleItem().getSquad(), s2.getScheduleItem().getSquad());
      }
      if (comp == 0)
      {
         comp = s1.getScheduleItem().getTime().compare(s2.getScheduleItem().getTime());
      }
      return comp;
   }

   /**
    * Null squads sort after all others. Squads with no custom name (null or empty) come before
    * named ones and are ordered by orderIndex; named squads are ordered by compareSquadName.
    * Example order: unnamed with index 2, unnamed with index 5, named "1", named "B", null.
    */
   public static int compareSquads(SquadInfoDataType squad1, SquadInfoDataType squad2)
   {
      if (squad1 == null)
      {
         if (squad2 == null)
         {
            return 0;
         }

         return 1;
      }
      if (squad2 == null)
      {
         return -1;
      }

      String customName1 = squad1.getCustomName();
      String customName2 = squad2.getCustomName();

      if (customName1 != null && !customName1.isEmpty())
      {
         if (customName2 != null && !customName2.isEmpty())
         {
            return compareSquadName(customName1, customName2);
         }
         else
         {
            return 1;
         }
      }
      else
      {
         if (customName2 != null && !customName2.isEmpty())
         {
            return -1;
         }
         return squad1.getOrderIndex().intValue() - squad2.getOrderIndex().intValue();
      }
   }

   /**
    * Names that parse as an Integer come first, in numeric order; the rest follow in
    * String.compareTo order. Example: "2" sorts before "10" (2 - 10 = -8), although "10" is
    * smaller as text, and "7" sorts before "A". Integer.valueOf accepts a leading sign, so "-1"
    * counts as a number, while " 1" with a space does not.
    */
   private static int compareSquadName(String customName1, String customName2)
   {
      Integer valueOf1 = null;
      try
      {
         valueOf1 = Integer.valueOf(customName1);
      }
      catch (NumberFormatException e)
      {
         // name is not an integer
      }
      Integer valueOf2 = null;
      try
      {
         valueOf2 = Integer.valueOf(customName2);
      }
      catch (NumberFormatException e)
      {
         // name is not an integer
      }
      if (valueOf1 == null)
      {
         if (valueOf2 == null)
         {
            return customName1.compareTo(customName2);
         }
         // Integers before Non-Integers
         return 1;
      }
      else
      {
         if (valueOf2 == null)
         {
            // Integers before Non-Integers
            return -1;
         }
         // Compare integer values
         return valueOf1.intValue() - valueOf2.intValue();
      }
   }

   /**
    * Keeps each heat number in which at least one of the given squads appears, in the original
    * order; the break adds a heat only once even when several squads match.
    */
   private static List<BigInteger> filterHeatsOfPlace(List<BigInteger> assignedHeats, Discipline discipline, List<Integer> squadIds)
   {
      List<BigInteger> heats = new ArrayList<>();
      for (BigInteger heatNo : assignedHeats)
      {
         for (Integer squadId : squadIds)
         {
            if (discipline.isSquadInHeatInfo(heatNo.intValue(), squadId))
            {
               heats.add(heatNo);
               break;
            }
         }
      }
      return heats;
   }

   /**
    * Collects the discipline ids of this schedule item's places, then calls addMissingResult once
    * for each missing-result entry whose discipline is among them, so a discipline with several
    * entries is passed several times.
    */
   public static void addMissingResultsToOrderedScheduleItem(OrderedScheduleItem orderedScheduleItem,
      List<MissingResultType> missingResults, ScheduleItemType scheduleItem)
   {
      Set<Integer> schedulteItemDiscIds = new HashSet<>();
      for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace())
      {
         schedulteItemDiscIds.add(place.getDiscipline().getDisciplineId());
      }
      for (MissingResultType mr : missingResults)
      {
         int disciplinID = mr.getDiscipline().getDisciplineId();
         if (schedulteItemDiscIds.contains(disciplinID))
         {
            orderedScheduleItem.addMissingResult(disciplinID);
         }
      }
   }

   /**
    * Returns true as soon as one place's discipline is in discMap and has more than zero starters;
    * disciplines not in the map count as having none.
    */
   private static boolean hasParticipants(List<PlaceOfDisciplineType> disciplinePlaces, Map<Integer, Discipline> discMap)
   {
      for (PlaceOfDisciplineType place : disciplinePlaces)
      {
         Discipline discipline = discMap.get(place.getDiscipline().getDisciplineId());
         if ((discipline != null) && (discipline.getParticipantInfo().getNoOfStarters() > 0))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Loads all place schedules of the competition and delegates.
    */
   public static List<AgeClassDisciplines<Discipline>> getAgeClassDisciplines(int compId, DataRetrievalPortType dr)
         throws ApException
   {
      return getAgeClassDisciplines(compId, dr.getDisciplinePlaceSchedules(Integer.valueOf(compId), null), dr);
   }

   /**
    * Builds the per-age-class discipline lists and enriches them. The schedule is built first,
    * which fills discMap, discIds and ageClassDisciplines. Then each discipline is linked to its
    * schedule item and given its missing heat positions. Finally, one UI info request supplies the
    * print states.
    */
   public static List<AgeClassDisciplines<Discipline>> getAgeClassDisciplines(int compId, List<DisciplinePlaceScheduleType> disciplinePlaceSchedules,
         DataRetrievalPortType dr)
               throws ApException
   {
      List<AgeClassDisciplines<Discipline>> ageClassDisciplines = new ArrayList<>();
      List<Integer> discIds = new ArrayList<>();
      Holder<Map<Integer, Discipline>> discMap = new Holder<>();
      // No type map and no missing-result check here; missing results are loaded separately below
      // to record heat positions.
      List<OrderedScheduleItem> disciplineSchedule = getDisciplineSchedule(disciplinePlaceSchedules, discMap, ageClassDisciplines,
         discIds, compId,
         null, dr, false);

      List<MissingResultType> missingResults = dr.getMissingResults(discIds, null);

      // A discipline in several items keeps the one that sorts last, since each assignment
      // overwrites the previous one.
      for (OrderedScheduleItem scheduleItem : disciplineSchedule)
      {
         for (PlaceOfDisciplineType place : scheduleItem.getScheduleItem().getDisciplinePlace())
         {
            Discipline discipline = discMap.value.get(place.getDiscipline().getDisciplineId());
            if (discipline != null)
            {
               discipline.setScheduleItem(scheduleItem);
            }
         }
      }

      for (MissingResultType mr : missingResults)
      {
         Discipline discipline = discMap.value.get(mr.getDiscipline().getDisciplineId());
         if (discipline != null)
         {
            // One HeatPos per heat position, carrying the heat number and the first missing
            // attempt of the participant group.
            for (Integer pos : mr.getHeatPositions())
            {
               discipline.addMissingResults(new HeatPos(mr.getHeatNo(), pos,
                  mr.getParticipantGroup().getFirstMissingAttempt()));
            }
         }
      }
      List<UiInfoKey> keys = new ArrayList<>();
      // Each discipline id and age class id gets a PRINTED_TEAM_RESULTLIST key; age classes also
      // get a PRINTED_CERTIFICATE key.
      Set<Integer> ids = new HashSet<>(discIds);
      Map<Integer, AgeClassDisciplines<Discipline>> ageClassMap = new HashMap<>();
      for (AgeClassDisciplines<Discipline> ac : ageClassDisciplines)
      {
         AgeClassType ageClass = ac.getAgeClass();
         // The group of disciplines without an age class has no age class and gets no keys of its
         // own.
         if (ageClass != null)
         {
            int ageClassID = ageClass.getAgeClassId();
            ageClassMap.put(ageClassID, ac);
            ids.add(ageClassID);
            UiInfoKey uiInfo = new UiInfoKey();
            uiInfo.setAssotiatedId(ageClassID);
            uiInfo.setKey("PRINTED_CERTIFICATE"); //$NON-NLS-1$
            keys.add(uiInfo);
         }
      }
      for (Integer id : ids)
      {
         UiInfoKey uiInfo = new UiInfoKey();
         uiInfo.setAssotiatedId(id);
         uiInfo.setKey("PRINTED_TEAM_RESULTLIST"); //$NON-NLS-1$
         keys.add(uiInfo);
      }

      List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(keys);
      for (UiInfoKeyValuePair uiInfo : uiInfos)
      {
         String value = uiInfo.getValue();
         // A null or empty value means nothing was printed, so PrintState.parse only sees
         // non-empty values.
         if ((value != null) && (!"".equals(value))) //$NON-NLS-1$
         {
            PrintState printState = PrintState.parse(value);
            // Discipline ids are tried first, so an id found in both maps updates only the
            // discipline; for a discipline only PRINTED_TEAM_RESULTLIST is applied.
            Discipline disc = discMap.value.get(uiInfo.getKey().getAssotiatedId());
            if (disc == null)
            {
               AgeClassDisciplines<Discipline> ac = ageClassMap.get(uiInfo.getKey().getAssotiatedId());
               if (ac != null)
               {
                  if ("PRINTED_CERTIFICATE".equals(uiInfo.getKey().getKey())) //$NON-NLS-1$
                  {
                     ac.setCertPrintState(printState);
                  }
                  else if ("PRINTED_TEAM_RESULTLIST".equals(uiInfo.getKey().getKey())) //$NON-NLS-1$
                  {
                     ac.setPrintState(printState);
                  }
               }
            }
            else
            {
               if ("PRINTED_TEAM_RESULTLIST".equals(uiInfo.getKey().getKey())) //$NON-NLS-1$
               {
                  disc.setPrintState(printState);
               }
            }
         }
      }
      return ageClassDisciplines;
   }

   /**
    * Builds a Discipline for each discipline of the competition, grouped by age class in the order
    * the disciplines arrive. discIds receives every discipline id and ageClassDisciplines every
    * new group; the returned map goes from discipline id to Discipline. Disciplines with a null
    * age class share one group under the null key, which HashMap accepts, with no age class set.
    * The team count is fetched once per age class, when its group is created.
    */
   public static Map<Integer, Discipline> getAgeClassDisciplines(DataRetrievalPortType dr, int compId,
         List<AgeClassDisciplines<Discipline>> ageClassDisciplines, List<Integer> discIds) throws ApException
   {
      Map<Integer, AgeClassDisciplines<Discipline>> ageClassMap = new HashMap<>();
      Map<Integer, Discipline> discMap = new HashMap<>();
      List<AgeClassType> ageClasses = dr.getAgeClasses(compId, null);
      List<DisciplineType> disciplines = dr.getDisciplines(compId, null, null);
      for (DisciplineType disc : disciplines)
      {
         int discId = disc.getDisciplineId();
         discIds.add(Integer.valueOf(discId));
         Integer ageClassID = disc.getAgeClassId();

         AgeClassDisciplines<Discipline> ageClassDisciplineList = ageClassMap.get(ageClassID);
         if (ageClassDisciplineList == null)
         {
            ageClassDisciplineList = new AgeClassDisciplines<>();
            for (AgeClassType ageClass : ageClasses)
            {
               // The null check comes first so that intValue is never called on a null id.
               if ((ageClassID != null) && (ageClass.getAgeClassId() == ageClassID.intValue()))
               {
                  ageClassDisciplineList.setAgeClass(ageClass);
                  ageClassDisciplineList
                        .setNoOfTeams(dr.getTeams(null, ageClass.getAgeClassId(), null, null).size());
                  break;
               }
            }
            ageClassDisciplines.add(ageClassDisciplineList);
            ageClassMap.put(ageClassID, ageClassDisciplineList);
         }

         Holder<List<HeatParticipantsType>> heatList = new Holder<>();
         Holder<LockType> participantsListLocked = new Holder<>();
         Holder<Integer> maxParticipantsPerHeat = new Holder<>();
         Holder<Integer> listVersion = new Holder<>();
         // Participants are written into heatList; the lock, per-heat maximum and version holders
         // are not read here.
         dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked, maxParticipantsPerHeat,
               listVersion);
         // The automatic-registration flag is false for the group without an age class.
         Discipline discipline = new Discipline(disc, ageClassDisciplineList.getNoOfTeams(),
               getNoOfStarters(heatList.value),
               (ageClassDisciplineList.getAgeClass() != null)
                     && ageClassDisciplineList.getAgeClass().isAllParticipantsAreRegisteredAutomatically());

         // Runs after construction so the squad counts land on this Discipline.
         setSquadParticipants(discipline, heatList);

         ageClassDisciplineList.getDisciplines().add(discipline);
         discMap.put(discId, discipline);
      }
      return discMap;
   }

   /**
    * Counts, per squad, the starters, the distinct teams and the starters per team, and records
    * which squads appear in each heat. A participant counts when its athlete id, or otherwise its
    * team id, is non-zero; an athlete entry with id 0 is skipped even when a team is set, since
    * the athlete branch is taken first. Teams without a squad are counted under squad id 0.
    * Example: heat 1 with two athletes of team 5 and one of team 6, both in squad 3, gives squad 3
    * two teams, three starters and {5=2, 6=1}.
    */
   private static void setSquadParticipants(Discipline discipline, Holder<List<HeatParticipantsType>> heatList)
   {
      Map<Integer, Integer> squadIdStarterMap = new HashMap<>();
      Map<Integer, Map<Integer, Integer>> squadIdTeamIdStarterMap = new HashMap<>();
      Map<Integer, Set<Integer>> squadIdTeamMap = new HashMap<>();
      for (HeatParticipantsType heat : heatList.value)
      {
         for (VersionedParticipantsType part : heat.getVersionedParticipants())
         {
            TeamType team = null;
            if (part.getAthlete() != null)
            {
               if (part.getAthlete().getAthleteId() != 0)
               {
                  team = part.getAthlete().getTeam();
               }
            }
            else if ((part.getTeam() != null) && (part.getTeam().getTeam().getTeamId() != 0))
            {
               team = part.getTeam().getTeam();
            }
            if (team != null)
            {
               Integer squadId = team.getSquadId();
               if (squadId == null)
               {
                  squadId = 0;
               }
               // Called once per counted participant, so the same heat and squad pair can be
               // passed several times.
               discipline.addHeatSquadInfo(heat.getHeatNo(), squadId);

               Set<Integer> teams = squadIdTeamMap.get(squadId);
               if (teams == null)
               {
                  teams = new HashSet<>();
                  squadIdTeamMap.put(squadId, teams);
               }
               int teamID = team.getTeamId();
               teams.add(teamID);

               Integer noOfStarter = squadIdStarterMap.get(squadId);
               if (noOfStarter == null)
               {
                  noOfStarter = 0;
               }
               squadIdStarterMap.put(squadId, noOfStarter.intValue() + 1);

               Map<Integer, Integer> teamStarter = squadIdTeamIdStarterMap.get(squadId);
               if (teamStarter == null)
               {
                  teamStarter = new HashMap<>();
                  squadIdTeamIdStarterMap.put(squadId, teamStarter);
               }
               noOfStarter = teamStarter.get(teamID);
               if (noOfStarter == null)
               {
                  noOfStarter = 0;
               }
               teamStarter.put(teamID, noOfStarter.intValue() + 1);
            }
         }
      }

      // Only squads with at least one starter get info; squadIdTeamMap has an entry for each of
      // these keys because both maps are filled together.
      for (Map.Entry<Integer, Integer> item : squadIdStarterMap.entrySet())
      {
         Set<Integer> teams = squadIdTeamMap.get(item.getKey());
         Integer noOfTeams = 0;
         if (teams != null)
         {
            noOfTeams = teams.size();
         }
         discipline.putSquadParticipantInfo(item.getKey(), noOfTeams, item.getValue().intValue(),
               squadIdTeamIdStarterMap.get(item.getKey()));
      }
   }

   /**
    * Uses the same counting rule as setSquadParticipants, summed over all heats.
    */
   private static int getNoOfStarters(List<HeatParticipantsType> participants)
   {
      int noOfStarters = 0;
      for (HeatParticipantsType participant : participants)
      {
         for (VersionedParticipantsType part : participant.getVersionedParticipants())
         {
            if (part.getAthlete() != null)
            {
               if (part.getAthlete().getAthleteId() != 0)
               {
                  noOfStarters++;
               }
            }
            else if ((part.getTeam() != null) && (part.getTeam().getTeam().getTeamId() != 0))
            {
               noOfStarters++;
            }
         }
      }
      return noOfStarters;
   }

   /**
    * Replaces each character that is not an ASCII letter, digit, dot, hyphen or one of the listed
    * German letters with "_", one for one. Example: "Team A/B.pdf" becomes "Team_A_B.pdf", and "a
    * b" becomes "a__b".
    */
   public static String replaceSpecialCharsForFileName(String name)
   {
      return name.replaceAll("[^a-zA-Z0-9\\.\\-äöüÄÖÜß]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /**
    * Appends the athlete's bibs to currentBibs separated by ", "; the separator is left out only
    * while the text so far is empty. Example: "" with bibs 7 and 9 gives "7, 9", and "3" with bib
    * 7 gives "3, 7".
    */
   public static String concatBibs(AthleteType ath, String currentBibs)
   {
      String bibs = currentBibs;
      for (Integer bib : ath.getBib())
      {
         if (!("".equals(bibs))) //$NON-NLS-1$
         {
            bibs += ", "; //$NON-NLS-1$
         }
         bibs += bib.toString();
      }
      return bibs;
   }

   /**
    * Pairs an age class id with its name. Equality and hash use the id only, so a HashSet keeps
    * one entry per id, while compareTo orders by name and then by id.
    */
   private static class IdSort implements Comparable<IdSort>
   {
      private Integer id;
      private String name;

      public IdSort(Integer id, String name)
      {
         this.id = id;
         // A null name becomes "", so compareTo needs no null checks and nameless age classes sort
         // first.
         if (name == null)
         {
            this.name = ""; //$NON-NLS-1$
         }
         else
         {
            this.name = name;
         }
      }

      public Integer getId()
      {
         return id;
      }

      public String getName()
      {
         return name;
      }

      @Override
      public int hashCode()
      {
         return id.hashCode();
      }

      @Override
      public boolean equals(Object oth)
      {
         if (oth instanceof IdSort)
         {
            return id.equals(((IdSort) oth).getId());
         }
         return false;
      }

      /**
       * Example: (4, "B") sorts after (2, "A"), and (1, "A") sorts before (2, "A").
       */
      @Override
      public int compareTo(IdSort oth)
      {
         int comp = getName().compareTo(oth.getName());
         if (comp == 0)
         {
            return getId().compareTo(oth.getId());
         }
         return comp;
      }
   }

   /**
    * Maps age class ids to their names
    *
    * @param ageClassDisciplines The age class list
    * @return A map to map age class ids to their names
    */
   public static Map<Integer, String> generateAgeClassName(List<AgeClassDisciplines<Discipline>> ageClassDisciplines)
   {
      // Expects every entry to carry an age class; a later entry with the same id overwrites an
      // earlier one.
      Map<Integer, String> ageClassIdNameMap = new HashMap<>();
      for (AgeClassDisciplines<Discipline> ac : ageClassDisciplines)
      {
         ageClassIdNameMap.put(ac.getAgeClass().getAgeClassId(), ac.getAgeClass().getName());
      }
      return ageClassIdNameMap;
   }

   /**
    * One entry per age class; a later entry with the same id overwrites an earlier one.
    */
   public static Map<Integer, String> generateAgeClassNameForAgeClasses(List<AgeClassType> ageClasses)
   {
      Map<Integer, String> ageClassIdNameMap = new HashMap<>();
      for (AgeClassType ac : ageClasses)
      {
         ageClassIdNameMap.put(ac.getAgeClassId(), ac.getName());
      }
      return ageClassIdNameMap;
   }

   /**
    * Assigned age classes to an ordered number
    *
    * @param disciplinePlaceSchedules The schedules to evaluate
    * @param ageClassIdNameMap The age class names
    * @return A map to map age class ids to their ordering number
    */
   public static Map<Integer, Integer> generateAgeClassColors(List<DisciplinePlaceScheduleType> disciplinePlaceSchedules, Map<Integer, String> ageClassIdNameMap)
   {
      // Age classes used by the schedule items get indices 0, 1, 2, ... in name order, with the id
      // breaking ties. Example: id 4 named "B" and id 2 named "A" give 2=0 and 4=1. An age class
      // used by many items gets one index, and one missing from the name map sorts as "".
      Map<Integer, Integer> colorIndexMap = new HashMap<>();
      Set<IdSort> ageClassIdSortIndexMap = new HashSet<>();
      for (DisciplinePlaceScheduleType dps : disciplinePlaceSchedules)
      {
         for (ScheduleItemType si : dps.getScheduleItems())
         {
            for (PlaceOfDisciplineType discPlace : si.getDisciplinePlace())
            {
               DisciplineType discipline = discPlace.getDiscipline();
               Integer ageClassID = discipline.getAgeClassId();
               ageClassIdSortIndexMap.add(new IdSort(ageClassID, ageClassIdNameMap.get(ageClassID)));
            }
         }
      }

      List<IdSort> ageClassIds = new ArrayList<>(ageClassIdSortIndexMap);
      Collections.sort(ageClassIds);

      Integer colorIndex = 0;
      for (IdSort ageClassIdSort : ageClassIds)
      {
         colorIndexMap.put(ageClassIdSort.getId(), colorIndex);
         colorIndex++;
      }
      return colorIndexMap;
   }

   /**
    * Sorts the given list itself by orderIndex and numbers the squads 0, 1, ... in that order.
    * Example: squads with orderIndex 3 and 1 get 1 and 0 respectively.
    */
   public static Map<Integer, Integer> generateSquadColors(List<SquadType> squads)
   {
      Map<Integer, Integer> colorIndexMap = new HashMap<>();

      squads.sort((a, b) -> a.getOrderIndex().compareTo(b.getOrderIndex()));

      Integer colorIndex = 0;
      for (SquadType squad : squads)
      {
         colorIndexMap.put(squad.getSquadId(), colorIndex);
         colorIndex++;
      }
      return colorIndexMap;
   }

   /**
    * Numbers the squads in the schedule items from 0 by orderIndex within each age class, so
    * indices restart for every age class; squads without an age class get no entry. Example:
    * squads 11 (order 1) and 12 (order 2) in one age class and 21 in another give 11=0, 12=1,
    * 21=0.
    */
   public static Map<Integer, Integer> generateSquadColorShades(List<DisciplinePlaceScheduleType> disciplinePlaceSchedules)
   {
      Map<Integer, Map<Integer, SquadType>> ageClassIdSquadMap = new HashMap<>();
      for (DisciplinePlaceScheduleType dps : disciplinePlaceSchedules)
      {
         for (ScheduleItemType si : dps.getScheduleItems())
         {
            SquadType squad = si.getSquad();
            if (squad != null)
            {
               AgeClassType squadAgeClass = squad.getAgeClass();
               if (squadAgeClass != null)
               {
                  Map<Integer, SquadType> squads = ageClassIdSquadMap.get(squadAgeClass.getAgeClassId());
                  if (squads == null)
                  {
                     squads = new HashMap<>();
                     ageClassIdSquadMap.put(squadAgeClass.getAgeClassId(), squads);
                  }
                  // Keyed by squad id, so a squad that appears in many items is numbered once.
                  squads.put(squad.getSquadId(), squad);
               }
            }
         }
      }

      Map<Integer, Integer> colorIndexMap = new HashMap<>();
      for (Map<Integer, SquadType> squadIdMap : ageClassIdSquadMap.values())
      {
         List<SquadType> squads = new ArrayList<>(squadIdMap.values());
         squads.sort((a, b) -> a.getOrderIndex().compareTo(b.getOrderIndex()));

         Integer colorIndex = 0;
         for (SquadType squad : squads)
         {
            colorIndexMap.put(squad.getSquadId(), colorIndex);
            colorIndex++;
         }
      }
      return colorIndexMap;
   }

   /**
    * Utility class
    */
   private CommonMethods()
   {
   }

   /**
    * Builds prefix, then "_" and the formatted date, then "_" and compName, and cleans the result
    * for use as a file name. The date is used only when it is a java.util.Date, so any other type
    * or null is left out; a null compName is left out too. Example: "List", a non-Date value and
    * "Town Cup" give "List_Town_Cup".
    */
   public static String getFileDateEventString(String prefixName, Object date,
         String compName)
   {
      String name = prefixName;
      if (date instanceof Date)
      {
         name += "_" + DateTool.formatDate((Date) date, FILE_DATE_FORMAT); //$NON-NLS-1$
      }
      if (compName != null)
      {
         name += "_" + compName; //$NON-NLS-1$
      }
      return replaceSpecialCharsForFileName(name);
   }

   /**
    * Produces 1-based rank maps for age classes, disciplines, place types, places and squads. The
    * order of steps matters: discipline ranking reads the age class ranks and place ranking reads
    * the type ranks, so those maps are filled first.
    */
   public static SortMappings generateSortMappings(int compId, DataRetrievalPortType dr) throws ApException
   {
      List<AgeClassType> ageClasses = new ArrayList<>(dr.getAgeClasses(Integer.valueOf(compId), null));

      // Two keys per age class, class and mode, are fetched in one request.
      List<UiInfoKey> uiInfosKeys = new ArrayList<>();
      for (AgeClassType ageClass : ageClasses)
      {
         UiInfoKey key1 = new UiInfoKey();
         key1.setAssotiatedId(ageClass.getAgeClassId());
         key1.setKey("AgeClass_Wettkampfklasse"); //$NON-NLS-1$
         uiInfosKeys.add(key1);
         UiInfoKey key2 = new UiInfoKey();
         key2.setAssotiatedId(ageClass.getAgeClassId());
         key2.setKey("AgeClass_Mode"); //$NON-NLS-1$
         uiInfosKeys.add(key2);
      }
      List<UiInfoKeyValuePair> ageClassUiInfos = dr.getUiInfos(uiInfosKeys);
      Map<Integer, Wettkampf.WettkampfModusEnum> ageClassModeMapping = new HashMap<>();
      Map<Integer, String> ageClassClassMapping = new HashMap<>();
      for (UiInfoKeyValuePair uiInfo : ageClassUiInfos)
      {
         String key = uiInfo.getKey().getKey();
         String value = uiInfo.getValue();
         if (key.equals("AgeClass_Mode")) //$NON-NLS-1$
         {
            // An empty mode value is skipped; any other value goes to fromString.
            if (!"".equals(value)) //$NON-NLS-1$
            {
               ageClassModeMapping.put(uiInfo.getKey().getAssotiatedId(),
                  Wettkampf.WettkampfModusEnum.fromString(value));
            }
         }
         else if (key.equals("AgeClass_Wettkampfklasse")) //$NON-NLS-1$
         {
            // The class value is stored as returned, even when empty.
            ageClassClassMapping.put(uiInfo.getKey().getAssotiatedId(), value);
         }
      }

      SortMappings sortMappings = new SortMappings();

      Collections.sort(ageClasses, (a1, a2) -> sortAgeClass(a1, a2, ageClassModeMapping,
         ageClassClassMapping));
      sortMappings.getAgeClassIdSortMapping().putAll(listToSortMapping(ageClasses, a -> a.getAgeClassId()));
      Map<Integer, Integer> ageClassSortMapping = sortMappings.getAgeClassIdSortMapping();

      List<DisciplineType> disciplines = dr.getDisciplines(compId, null, null);
      Collections.sort(disciplines, (d1, d2) -> sortDiscipline(d1, d2, ageClassSortMapping));
      sortMappings.getDisciplineIdSortMapping().putAll(listToSortMapping(disciplines, d -> d.getDisciplineId()));

      // Type ranks follow the order of the types in the configuration.
      sortMappings.getWkaTypeSortMapping().putAll(listToSortMapping(
         ConfigProvider.getWKATypesConfig().getWkaTypes(), w -> w.getId()));

      List<DisciplinePlaceType> sortedDisciplinePlaces = new ArrayList<>(dr.getDisciplinePlaces(Integer.valueOf(compId), null, null));
      Map<String, Integer> wkaTypeSortMapping = sortMappings.getWkaTypeSortMapping();
      Collections.sort(sortedDisciplinePlaces, (d1, d2) -> sortDisciplinePlace(d1, d2, wkaTypeSortMapping));
      sortMappings.getWkaSortMapping().putAll(listToSortMapping(sortedDisciplinePlaces, d -> d.getDisciplinePlaceId()));

      Holder<List<SquadType>> squads = new Holder<>();
      Holder<List<DuplicateSquadCustomNamesType>> duplicateNames = new Holder<>();
      dr.getSquads(compId, null, null, squads, duplicateNames);

      List<SquadType> sortedSquads = new ArrayList<>(squads.value);
      Collections.sort(sortedSquads, (s1, s2) -> compareSquads(s1, s2));
      sortMappings.getSquadIdSortMapping().putAll(listToSortMapping(sortedSquads, s -> s.getSquadId()));
      return sortMappings;
   }

   /**
    * Orders by mode (missing first, then enum order), then class value descending (missing first),
    * then getAgeClassType descending, then name. Example: with equal modes, classes "B" and "A"
    * put "B" first because the String comparison is negated.
    */
   private static int sortAgeClass(AgeClassType a1, AgeClassType a2, Map<Integer, Wettkampf.WettkampfModusEnum> ageClassModeMapping,
         Map<Integer, String> ageClassClassMapping)
   {
      Wettkampf.WettkampfModusEnum mode1 = ageClassModeMapping.get(a1.getAgeClassId());
      Wettkampf.WettkampfModusEnum mode2 = ageClassModeMapping.get(a2.getAgeClassId());
      int comp = 0;
      if (mode1 == null)
      {
         if (mode2 != null)
         {
            comp = -1;
         }
      }
      else
      {
         if (mode2 == null)
         {
            comp = 1;
         }
         else
         {
            comp = mode1.compareTo(mode2);
         }
      }
      if (comp == 0)
      {
         String class1 = ageClassClassMapping.get(a1.getAgeClassId());
         String class2 = ageClassClassMapping.get(a2.getAgeClassId());
         if (class1 == null)
         {
            if (class2 != null)
            {
               comp = -1;
            }
         }
         else
         {
            if (class2 == null)
            {
               comp = 1;
            }
            else
            {
               comp = -class1.compareTo(class2);
            }
         }
         if (comp == 0)
         {
            int type1 = getAgeClassType(a1);
            int type2 = getAgeClassType(a2);
            // type2 - type1 puts the higher type first, so type 4 sorts before type 1.
            comp = type2 - type1;
            if (comp == 0)
            {
               comp = a1.getName().compareTo(a2.getName());
            }
         }
      }

      return comp;
   }

   /**
    * Classifies by member limits, taking the first that matches: 1 when getFemaleMembersLessThan
    * is 1, 2 when getMaleMembersLessThan is 1, 3 when getMinMembersPerGender is above 0, and 4
    * otherwise.
    */
   private static int getAgeClassType(AgeClassType a)
   {
      if ((a.getFemaleMembersLessThan() != null) && (a.getFemaleMembersLessThan().intValue() == 1))
      {
         return 1;
      }
      if ((a.getMaleMembersLessThan() != null) && (a.getMaleMembersLessThan().intValue() == 1))
      {
         return 2;
      }

      if ((a.getMinMembersPerGender() != null) && (a.getMinMembersPerGender().intValue() > 0))
      {
         return 3;
      }
      return 4;
   }

   /**
    * Orders by the rank of the age class, with disciplines whose age class has no rank first, then
    * by age class sort index (missing first), then by name.
    */
   private static int sortDiscipline(DisciplineType d1, DisciplineType d2, Map<Integer, Integer> ageClassSortMapping)
   {
      Integer ac1 = ageClassSortMapping.get(d1.getAgeClassId());
      Integer ac2 = ageClassSortMapping.get(d2.getAgeClassId());
      int comp = 0;
      if (ac1 == null)
      {
         if (ac2 != null)
         {
            comp = -1;
         }
      }
      else
      {
         if (ac2 == null)
         {
            comp = 1;
         }
         else
         {
            comp = ac1.compareTo(ac2);
         }
      }
      if (comp == 0)
      {
         Integer s1 = d1.getAgeClassSortIndex();
         Integer s2 = d2.getAgeClassSortIndex();
         if (s1 == null)
         {
            if (s2 != null)
            {
               comp = -1;
            }
         }
         else
         {
            if (s2 == null)
            {
               comp = 1;
            }
            else
            {
               comp = s1.compareTo(s2);
            }
         }
         if (comp == 0)
         {
            comp = d1.getName().compareTo(d2.getName());
         }
      }
      return comp;
   }

   /**
    * Orders by the rank of the place type, with unranked types first, then by name.
    */
   private static int sortDisciplinePlace(DisciplinePlaceType d1, DisciplinePlaceType d2, Map<String, Integer> wkaTypeSortMapping)
   {
      Integer type1 = wkaTypeSortMapping.get(d1.getTypeId());
      Integer type2 = wkaTypeSortMapping.get(d2.getTypeId());
      int comp = 0;
      if (type1 == null)
      {
         if(type2 != null)
         {
            comp = -1;
         }
      }
      else
      {
         if (type2 == null)
         {
            comp = 1;
         }
         else
         {
            comp = type1.compareTo(type2);
         }
      }
      if (comp == 0)
      {
         comp = d1.getName().compareTo(d2.getName());
      }
      return comp;
   }

   /**
    * Maps each item's id to its 1-based position. Example: [x, y, z] gives id(x)=1, id(y)=2,
    * id(z)=3; if two items share an id, the later position wins.
    */
   private static <T, S> Map<S, Integer> listToSortMapping(List<T> list, Function<T, S> idMapper)
   {
      Map<S, Integer> result = new HashMap<>();
      int index = 1;
      for (T item : list)
      {
         result.put(idMapper.apply(item), index);
         index++;
      }
      return result;
   }

   /**
    * Example: heat 3 gives "PRINTED_HEAT_RESULTS_3".
    */
   public static String getUIInfoKeyForHeatResultPrinted(int heatNo)
   {
      return UIINFO_PRINTED_HEAT_RESULT_PREFIX + heatNo;
   }

   /**
    * Loads a discipline's result table, converts each result with resultMapping and groups them by
    * participant and sub team, then by attempt number. The participant id is the athlete id, or
    * the team id when there is no athlete and exactly one team id; results with neither, or with
    * id 0, are skipped. A null mapping result is skipped too. For the same participant, sub team
    * and attempt, the later result overwrites the earlier one.
    */
   public static <T> Map<SubTeamIdType, Map<Integer, T>> getResultAttemptMap(int discId, DataRetrievalPortType dr,
         BiFunction<AssignedResultType, ResultTableType, T> resultMapping)
               throws ApException
   {
      Holder<ResultTableType> resultTableType = new Holder<>();
      Holder<List<AssignedResultType>> results = new Holder<>();

      dr.getResultTable(discId, resultTableType, results);
      Map<SubTeamIdType, Map<Integer, T>> resultAttemptMap = new HashMap<>();
      for (AssignedResultType res : results.value)
      {
         T result = resultMapping.apply(res, resultTableType.value);
         if (result == null)
         {
            continue;
         }
         int id = 0;
         if (res.getAthleteId() == null)
         {
            List<Integer> teamIds = res.getTeamId();
            if ((teamIds != null) && (teamIds.size() == 1))
            {
               id = teamIds.get(0).intValue();
            }
         }
         else
         {
            id = res.getAthleteId().intValue();
         }
         if (id != 0)
         {
            // A null sub team index leaves the sub team number null, which forms a key distinct
            // from any numbered sub team.
            Integer subTeamNo = null;
            BigInteger subTeamIndex = res.getSubTeamIndex();
            if (subTeamIndex != null)
            {
               subTeamNo = Integer.valueOf(subTeamIndex.intValue());
            }
            SubTeamIdType subTeam = new SubTeamIdType(id, subTeamNo);

            Map<Integer, T> attempts = resultAttemptMap.get(subTeam);
            if (attempts == null)
            {
               attempts = new HashMap<>();
               resultAttemptMap.put(subTeam, attempts);
            }
            attempts.put(Integer.valueOf(res.getAttempt()), result);
         }
      }
      return resultAttemptMap;
   }
}
