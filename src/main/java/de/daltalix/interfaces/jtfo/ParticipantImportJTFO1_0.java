/*
 * Imports a JSON participant registration into an existing competition. The stream is parsed into
 * a MeldungenResult, the draft flag and the additional field specs are stored as UI infos, and
 * each registration is matched to an age class by its competition id. For each team in that
 * registration the code creates the team, its leading-school club (cached across registrations),
 * its athletes and one start-list entry per starter in each discipline. Entries are then handed
 * per schedule item to ParticipantAssigner. Progress is reported in fixed shares: 0.4 across all
 * teams, plus 0.35 per registration split over disciplines and schedule items.
 */
package de.daltalix.interfaces.jtfo;

import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ParticipantsImportStreamFormatType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.interfaces.APJExternalParticipantImportInterface;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.competitionmanagement.CompetitionManagementIntermediateLayer;
import de.daltalix.junior.disciplinsetup.participantassignment.ParticipantAssigner;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.IDisciplineListItem;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.tools.StringTools;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.rest.portal.generated.model.DisziplinStart;
import de.daltalix.webclient.rest.portal.generated.model.FieldSpec;
import de.daltalix.webclient.rest.portal.generated.model.GeoElement;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaft;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsliste;
import de.daltalix.webclient.rest.portal.generated.model.MeldungenResult;
import de.daltalix.webclient.rest.portal.generated.model.Person;
import de.daltalix.webclient.rest.portal.generated.model.Schule;
import de.daltalix.webclient.rest.portal.generated.model.Starter;
import de.daltalix.webclient.rest.portal.generated.model.Teilnehmer;
import de.daltalix.webclient.rest.portal.generated.model.Teilnehmerliste;
import de.daltalix.webclient.rest.portal.generated.model.WettkampfMeldung;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;

import jakarta.servlet.ServletContext;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;

public class ParticipantImportJTFO1_0 implements APJExternalParticipantImportInterface {
    // TODO what about this prefix mess?
    private static final String COMPSYSTEM_PREFIX = "JTFO_";

    /**
     * Base keys only: getNameUIKey and getContactUIKey append a suffix, giving for example
     * "Team_Coach_Name" and "Team_Coach_ContactData".
     */
    public static final String TEAM_COACH = "Team_Coach";
    public static final String TEAM_RESPONSIBLE_PERSON = "Team_ResponsiblePerson";
    public static final String UI_INFO_TEAM_NO = "Team_Number";
    public static final String UI_INFO_TEAM_ALIAS = "Team_Alias";

    /**
     * Set to "true" on the competition while the imported list is not final, and removed once an
     * import reports it final.
     */
    public static final String UIINFO_PARTICIPANTS_DRAFT_STATE = "Participants_Draft_State";

    /**
     * Combined with the type and field name by saveFieldSpecs into keys such as
     * "AdditionalFieldSpec_Team_<name>".
     */
    private static final String FIELDSPEC_PREFIX = "AdditionalFieldSpec";
    private static final String FIELDSPEC_ATHLETE = "Athlete";
    private static final String FIELDSPEC_TEAM = "Team";

    public static final String PERSON_NAME_EXT = "Name";
    public static final String PERSON_CONTACT_DATA_EXT = "ContactData";
    /**
     * Separates phone from mail in the stored contact string. getPersonContactData strips it from
     * both parts so that returnPersonContactDataItem can split them apart again.
     */
    private static final String CONTACT_DATA_SPLIT_CHAR = "|";

	/**
	 * One static mapper shared by all instances; importStream only reads with it.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();

    /**
     * A single start-list entry passed to ParticipantAssigner. The entry is either one athlete (no
     * members, null starter index) or a team with its member slots and 1-based starter index.
     */
    public static class InternalDisciplinList extends DisciplinList implements IDisciplineListItem {

        private AbstractAthlete abstractAthlete;
        private List<Athlete> members;
        private Integer starterIndex;

        /**
         * The members list may hold null for placeholder slots (participant id -1), and the list
         * is kept in starter order. The two zeros passed to super are fixed for every entry built
         * here.
         */
        public InternalDisciplinList(AbstractAthlete abstractAthlete, Disciplin disciplin, List<Athlete> members, Integer starterIndex) throws PersistenceException {
            super(disciplin, 0, 0);
            this.abstractAthlete = abstractAthlete;
            this.members = members;
            this.starterIndex = starterIndex;
        }

        @Override
        public AbstractAthlete getAbstractAthlete() {
            return abstractAthlete;
        }

        @Override
        public List<Athlete> getMembers() {
            return members;
        }

        @Override
        public Integer getStarterIndex() {
            return starterIndex;
        }
    }

    @Override
    public String getProviderTypeId() {
        // Reports the JTFO_1_0 format constant as this importer's type id.
        return ParticipantsImportStreamFormatType.JTFO_1_0.name();
    }

    @Override
    public void importStream(String stream, Competition competition, ServletContext context) throws PersistenceException, ApjRuntimeException {
        // TODO check for known stuff and report - timing depends on competition to be in db
        try {
            // A malformed stream throws JacksonException here, which the catch at the end turns
            // into IMPORT_PARTICIPANT_FORMAT_ERROR before anything is written.
            MeldungenResult participantsResult = objectMapper.readValue(stream, MeldungenResult.class);

            PersistenceProviderImpl.getInstance().checkTransaction(true);
            List<AgeClass> ageClasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, competition);
            Map<String, Disciplin> disciplines = new HashMap<>();
            // Disciplines are keyed by their external id, which importStream later looks up as
            // "wettkampfId:disziplinId" built by getExtDiscId. If two disciplines share an id, the
            // one iterated later wins.
            PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition).stream().forEach(disc -> disciplines.put(disc.getExternalCompetitionSystemId(), disc));

            // TODO optimize
            if (participantsResult.getTeilnehmerlisteFinal()) {
                PersistenceProviderImpl.getInstance().removeUiInfo(UIINFO_PARTICIPANTS_DRAFT_STATE, competition.getId());
            } else {
                PersistenceProviderImpl.getInstance().setUiInfo(UIINFO_PARTICIPANTS_DRAFT_STATE, Boolean.TRUE.toString(), competition.getId(), false);
            }

            // The team specs are saved once here and reused in createTeam for every team. The
            // athlete specs below are handled the same way in createAthlete.
            List<FieldSpec> additionalFieldSpecsTeam = participantsResult.getAdditionalFieldSpecsMannschaft();
            saveFieldSpecs(additionalFieldSpecsTeam, FIELDSPEC_TEAM, competition.getId());

            List<FieldSpec> athleteFieldSpecs = participantsResult.getAdditionalFieldSpecsTeilnehmer();
            saveFieldSpecs(athleteFieldSpecs, FIELDSPEC_ATHLETE, competition.getId());


            // TODO check if required: Speichere die Melde-Deadline in den CompetitionAdminAdditionalInfos
            // einfuegen und aendern

            List<UiInfoKeyValuePair> uiInfos = PersistenceProviderImpl.getInstance().getUiInfos(competition).stream().map(uiInfo -> uiInfo.getSoapType()).collect(Collectors.toList());
            // Built from the competition's stored UI infos; addGeoRegion reads its "geoEbeneId"
            // meta value to choose a primary region for each club.
            CompetitionInfo competitionInfo = new CompetitionInfo(competition.getSoapType(), uiInfos);

            // Keyed by the school's Dienststellenschluessel across all registrations, so a school
            // leading several teams yields a single club.
            Map<String, Club> clubs = new HashMap<>();

            // Counts every team in the payload so the 0.4 progress share can be split evenly. For
            // example, 8 teams advance 0.05 each.
            int noOfTeams = 0;
            for (WettkampfMeldung meldung : participantsResult.getItems()) {
                noOfTeams += meldung.getMannschaften().getItems().size();
            }

            // With no teams the whole 0.4 is reported at once, and the count is set to 1 so the
            // division below stays finite.
            if (noOfTeams == 0) {
                noOfTeams = 1;
                CompetitionManagementIntermediateLayer.updateProgressInformation(0.4, null, null);
            }

            double teamStep = noOfTeams == 0 ? 0 : 0.4 / noOfTeams;

            for (WettkampfMeldung meldung : participantsResult.getItems()) {

                AgeClass ageClass = null;
                String compId = meldung.getWettkampfId().toString();
                // The registration's competition id (Long as a string, e.g. "12") must equal an
                // age class external id exactly; otherwise the import stops with
                // EXTERNAL_AGECLASS_NOT_FOUND_P1.
                for (AgeClass ac : ageClasses) {
                    if (compId.equals(ac.getExternalCompetitionSystemId())) {
                        ageClass = ac;
                        break;
                    }
                }

                if (ageClass == null) {
                    throw new PersistenceException(KnownExceptions.EXTERNAL_AGECLASS_NOT_FOUND_P1, compId);
                }

                Mannschaftsliste mannschaften = meldung.getMannschaften();
                // Collected per registration, so heat assignment below only sees entries of this
                // age class. hasDiscStarts records whether any entry or starter was produced.
                Map<Disciplin, List<InternalDisciplinList>> discListItems = new HashMap<>();
                boolean hasDiscStarts = false;

                for (Mannschaft mannschaft : mannschaften.getItems()) {
                    CompetitionManagementIntermediateLayer.updateProgressInformation(teamStep, (ageClass == null ? "" : ageClass.getName() + " - ") + mannschaft.getName(), null);
                    Team newTeam = createTeam(ageClass, mannschaft, additionalFieldSpecsTeam);

                    List<Schule> schools = mannschaft.getSchule();
                    // The leading school must appear among the team's schools, or the import
                    // fails. Every other school is stored on the team as an additional club name,
                    // numbered from 1 in list order.
                    Optional<Schule> school = schools.stream().filter(s -> mannschaft.getFuehrendeSchule().equals(s.getDienststellenschluessel())).findAny();
                    if (!school.isPresent()) {
                        throw new PersistenceException(KnownExceptions.LEADING_SCHOOL_NOT_FOUND);
                    }
                    List<Schule> additionalSchools = schools.stream().filter((s) -> !mannschaft.getFuehrendeSchule().equals(s.getDienststellenschluessel())).collect(Collectors.toList());

                    for (int index = 0; index < additionalSchools.size(); index++) {
                        saveAdditionalClubInfo(additionalSchools.get(index), newTeam.getId(), index+1);
                    }

                    Schule schule = school.get();
                    String schoolId = schule.getDienststellenschluessel();
                    Club club = clubs.get(schoolId);
                    if (club == null) {
                        club = createClub(competition, competitionInfo, schule);
                        clubs.put(schoolId, club);
                    }
                    newTeam.setBillingClub(club);

                    Teilnehmerliste teilnehmer = mannschaft.getTeilnehmer();
                    // Maps payload participant ids to the created athletes, so starter ids can be
                    // resolved to athletes below.
                    Map<Long, Athlete> athletes = new HashMap<>();
                    for (Teilnehmer tn : teilnehmer.getItems()) {
                        Athlete newAthlete = createAthlete(competition, newTeam, club, tn, athleteFieldSpecs);
                        athletes.put(tn.getId(), newAthlete);
                    }


                    List<DisziplinStart> disziplinStarts = mannschaft.getDisziplinStarts();
                    // Without explicit starts, entries are created only in all-registered mode.
                    // Each discipline of this age class then gets the whole team once for team
                    // results, or each athlete once; in any other mode the team gets no entries.
                    if (disziplinStarts == null) {
                        if (ageClass.isAllRegisteredMode()) {
                            for (Disciplin disciplin : disciplines.values()) {
                                if (ageClass.equals(disciplin.getAgeClass())) {
                                    List<InternalDisciplinList> partList = discListItems.get(disciplin);
                                    if (partList == null) {
                                        partList = new ArrayList<>();
                                        discListItems.put(disciplin, partList);
                                    }

                                    if (disciplin.isTeamResult()) {
                                        List<Athlete> members = new ArrayList<>(athletes.values());
                                        // A team with no athletes gets no team entry, and
                                        // hasDiscStarts stays unchanged for it.
                                        if (!members.isEmpty()) {
                                            hasDiscStarts = true;
                                            InternalDisciplinList newListItem = new InternalDisciplinList(newTeam, disciplin, members, 1);
                                            partList.add(newListItem);
                                        }
                                    } else {
                                        // TODO athlete list?
                                        for (Athlete athlete : athletes.values()) {
                                            hasDiscStarts = true;
                                            InternalDisciplinList newListItem = new InternalDisciplinList(athlete, disciplin, new ArrayList<>(), null);
                                            partList.add(newListItem);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        for (DisziplinStart discStart : disziplinStarts) {
                            // For example, wettkampfId 12 and disziplinId 5 give "12:5". An
                            // unknown key aborts the import with EXTERNAL_DISC_NOT_FOUND_P1.
                            String extDiscId = getExtDiscId(mapExternalId(meldung.getWettkampfId()), mapExternalId( discStart.getDisziplinId()));
                            Disciplin disciplin = disciplines.get(extDiscId);
                            if (disciplin == null) {
                                throw new PersistenceException(KnownExceptions.EXTERNAL_DISC_NOT_FOUND_P1, extDiscId);
                            }


                            List<InternalDisciplinList> partList = discListItems.get(disciplin);
                            if (partList == null) {
                                partList = new ArrayList<>();
                                discListItems.put(disciplin, partList);
                            }

                            // Numbers this team's team-style starters within one discipline start,
                            // from 1. It is reset for each DisziplinStart.
                            int starterIndex = 0;
                            for (Starter starter : discStart.getStarter()) {
                                Boolean aktiverStarter = starter.getAktiverStarter();
                                hasDiscStarts = true;
                                List<Long> tnIds = starter.getTeilnehmerIds();
                                List<Athlete> members = new ArrayList<>();
                                // A null registration value stays null. Parsing with Locale.ROOT
                                // reads "12.5" as 12.5, and an unparsable value aborts with
                                // ApjRuntimeException.
                                Double convertResult = convertResult(starter.getMeldeleistung());
                                // registration values of (nearly) zero are treated as missing
                                if (convertResult != null && convertResult < 0.001) {
                                    convertResult = null;
                                }

                                AbstractAthlete abstractAthlete;

                                // The team path is taken for team-result disciplines, and also
                                // when a starter lists zero or several participants in an
                                // individual discipline. Only exactly one id in an individual
                                // discipline goes to the athlete path.
                                if (disciplin.isTeamResult() || tnIds.size() != 1) {
                                    // Incremented before any skip, so indices follow starter
                                    // order. If starter 2 is inactive, the next starter still gets
                                    // index 3, and starter 2's registration value is stored under
                                    // index 2.
                                    starterIndex++;

                                    if (convertResult != null) {
                                        // Stored before the inactive check, so inactive starters
                                        // keep their registration value but get no start-list
                                        // entry.
                                        PersistenceProviderImpl.getInstance().setTeamRegistration(disciplin, newTeam, starterIndex, convertResult);
                                    }
                                    if (aktiverStarter != null && !aktiverStarter) {
                                        continue;
                                    }

                                    abstractAthlete = newTeam;
                                    boolean hasMember = false;
                                    for (Long id : tnIds) {
                                        // A -1 id keeps its slot as a null member, preserving
                                        // member positions. If every id is -1, or the list is
                                        // empty, no entry is created.
                                        if (id == -1) {
                                            members.add(null);
                                            continue;
                                        }
                                        members.add(athletes.get(id));
                                        hasMember = true;
                                    }

                                    if (!hasMember) {
                                        continue;
                                    }
                                } else {
                                    // The single listed participant; -1 means no athlete, and the
                                    // starter is skipped before any registration value is saved.
                                    Long athId = tnIds.get(0);
                                    if (athId == -1) {
                                        continue;
                                    }

                                    abstractAthlete = athletes.get(athId);
                                    if (abstractAthlete == null) {
                                        // Unlike the team path, an id that is not among this
                                        // team's participants aborts the import.
                                        throw new PersistenceException(KnownExceptions.EXTERNAL_ATHLETE_NOT_FOUND_IN_TEAM_P2, String.valueOf(athId), newTeam.getExternalCompetitionSystemId());
                                    }

                                    if (convertResult != null) {
                                        PersistenceProviderImpl.getInstance().setAthleteRegistration(disciplin, (Athlete) abstractAthlete, convertResult);
                                    }
                                    if (aktiverStarter != null && !aktiverStarter) {
                                        continue;
                                    }
                                }


                                // Only team-result disciplines get the starter index. A
                                // multi-participant starter in an individual discipline is entered
                                // as the team with a null index.
                                InternalDisciplinList newListItem = new InternalDisciplinList(abstractAthlete, disciplin, members, disciplin.isTeamResult() ? starterIndex : null);
                                partList.add(newListItem);
                            }
                        }
                    }
                }

                if (hasDiscStarts) {

                    Set<SquadScheduleItem> scheduleItems = new HashSet<>();

                    double discSteps;

                    if (discListItems.keySet().size() == 0) {
                        discSteps = 0.05 / participantsResult.getItems().size();
                        CompetitionManagementIntermediateLayer.updateProgressInformation(discSteps, (ageClass == null ? "" : ageClass.getName()), null);
                    } else {
                        // The 0.05 share is split per registration and per discipline. For
                        // example, 2 registrations and 5 disciplines give 0.005 per step.
                        discSteps = 0.05 / participantsResult.getItems().size() / discListItems.keySet().size();
                    }

                    // One timestamp is shared by every placeholder schedule item built in this
                    // loop.
                    Date dummyDate = new Date();
                    for (Disciplin discipline : discListItems.keySet()) {

                        CompetitionManagementIntermediateLayer.updateProgressInformation(discSteps, (ageClass == null ? "" : ageClass.getName() + " - ") + discipline.getName(), null);

                        Set<SquadScheduleItem> scheduleItemsForDiscipline = PersistenceProviderImpl.getInstance().getScheduleItemsForDiscipline(discipline);

                        // A placeholder item with no squad, on a new place named "Noch keine
                        // Anlage", for this discipline only. It is built each iteration but used
                        // only when no suitable existing item is found.
                        SquadScheduleItem dummyItem = new SquadScheduleItem(null, Collections.singletonList(new DisciplinePlaceDisciplineMapper(new DisciplinePlace(competition, "Noch keine Anlage"), discipline)), dummyDate);

                        // TODO re-verify
                        if (scheduleItemsForDiscipline.isEmpty()) {
                            scheduleItems.add(dummyItem);
                        } else {
                            SquadScheduleItem scheduleItem = scheduleItemsForDiscipline.iterator().next();
                            if (scheduleItem.getSquad() == null) {
                                scheduleItems.add(scheduleItem);
                            } else {
                                scheduleItems.add(dummyItem);
                            }
                        }

                        // For disciplines without squad assignment, the
                        // changed-since-auto-distribution flag is reset after their schedule item
                        // is chosen.
                        if (SquadAssignmentType.NO_SQUAD.equals(discipline.getSquadAssignment())) {
                            discipline.resetChangedSinceAutoDistribution();
                        }
                    }

                    double itemSteps;

                    if (scheduleItems.size() == 0) {
                        itemSteps = 0.3 / participantsResult.getItems().size();
                        CompetitionManagementIntermediateLayer.updateProgressInformation(itemSteps, (ageClass == null ? "" : ageClass.getName()), null);
                    } else {
                        // The 0.3 share is split per registration and per schedule item, the same
                        // way as the discipline steps.
                        itemSteps = 0.3 / participantsResult.getItems().size() / scheduleItems.size();
                    }

                    for (SquadScheduleItem scheduleItem : scheduleItems) {
                        CompetitionManagementIntermediateLayer.updateProgressInformation(itemSteps, (ageClass == null ? "" : ageClass.getName() + " - Wettkampflisten ") + scheduleItem.getName(), null);
                        // Each item receives the full entry map of this registration;
                        // ParticipantAssigner works out which disciplines concern the item.
                        ParticipantAssigner.setHeatsForNewDisciplines(scheduleItem, discListItems);
                    }
                } else {
                    CompetitionManagementIntermediateLayer.updateProgressInformation(0.35 / participantsResult.getItems().size(), (ageClass == null ? "" : ageClass.getName()), null);
                }
            }
        } catch (JacksonException e) {
		      e.printStackTrace();
            // Only parse errors are mapped here; persistence and runtime errors from the loop
            // propagate unchanged.
            throw new PersistenceException(KnownExceptions.IMPORT_PARTICIPANT_FORMAT_ERROR);
        }
    }

    /**
     * Stores one UI info per spec under "AdditionalFieldSpec_<type>_<name>". The value joins the
     * type prefix, mandatory mark, format and display name: a mandatory string spec gives
     * "STRING_*_<format>_<displayName>". A null list stores nothing.
     */
    private void saveFieldSpecs(List<FieldSpec> additionalFieldSpecs, String type, ID competitionId) throws PersistenceException {
        if (additionalFieldSpecs != null) {
            for (FieldSpec fieldSpec : additionalFieldSpecs) {
                String key = getFieldSpecTypeString(fieldSpec, null);
                key += getFieldSpecMandatoryString(fieldSpec);
                key += "_" + getFieldSpecFormatString(fieldSpec);
                key += "_" + fieldSpec.getDisplayName();
                PersistenceProviderImpl.getInstance().setUiInfo(FIELDSPEC_PREFIX+"_"+type+"_"+fieldSpec.getName(), key, competitionId, false);
            }
        }
    }

    private void saveAdditionalClubInfo(Schule schule, ID teamId, int index) throws PersistenceException {
        // The 1-based index from importStream selects the key, so the first non-leading school
        // gets index 1. The school name is stored on the team, not the competition.
        PersistenceProviderImpl.getInstance().setUiInfo(CompetitionImportLogic.getAdditionalClubUiInfoKey(index), schule.getName(), teamId, false);
    }

    private String getFieldSpecFormatString(FieldSpec fieldSpec) {
        // Underscores in the enum's text become hyphens, so a value "A_B" is stored as "A-B".
        String format = fieldSpec.getFormat().toString().replace("_", "-");
        return format;
    }

    /**
     * Returns null for a null input. NumberFormat.parse reads only the leading number, so "12.5s"
     * yields 12.5, and with Locale.ROOT "1,234.5" yields 1234.5.
     */
    private Double convertResult(String meldeleistung) throws ApjRuntimeException {
        if (meldeleistung == null) {
            return null;
        }

		try {
			return (Double) NumberFormat.getInstance(Locale.ROOT).parse(meldeleistung).doubleValue();
		} catch (ParseException e) {
			throw new ApjRuntimeException(e);
		}
	}

    /**
     * Turns a payload id into the string form used in external ids and discipline keys, e.g. 12
     * becomes "12".
     */
    public static String mapExternalId(Long id) {
        return id.toString();
    }

    /**
     * Builds the discipline lookup key from competition id and discipline id, e.g. "12:5".
     * Disciplin external ids must use this format to be found.
     */
    public static String getExtDiscId(String wkId, String discId) {
        return wkId + ":" + discId;
    }

    /**
     * Creates the team with its trimmed name and prefixed external id, then stores coach,
     * responsible person, additional fields and team number as team UI infos. The alias is stored
     * only when it is non-blank after trimming.
     */
    private Team createTeam(AgeClass ageClass, Mannschaft mannschaft, List<FieldSpec> additionalFieldSpecs) throws PersistenceException {
        Team newTeam = PersistenceProviderImpl.getInstance().createTeam(StringTools.trim(mannschaft.getName()), ageClass);
        newTeam.setExternalCompetitionSystemId(COMPSYSTEM_PREFIX + mannschaft.getId().toString());
        mapPersonAsUiInfo(newTeam, TEAM_COACH, mannschaft.getmBetreuer());
        mapPersonAsUiInfo(newTeam, TEAM_RESPONSIBLE_PERSON, mannschaft.getVl());

        addAdditionalFields(newTeam.getId(), mannschaft.getAdditionalFields(), additionalFieldSpecs);

        PersistenceProviderImpl.getInstance().setUiInfo(UI_INFO_TEAM_NO, String.valueOf(mannschaft.getMannschaftsnummer()), newTeam.getId(), false);

        String alias = mannschaft.getAlias();
        if (alias != null) {
            alias = alias.trim();
            if (!"".equals(alias)) {
                PersistenceProviderImpl.getInstance().setUiInfo(UI_INFO_TEAM_ALIAS, alias, newTeam.getId(), false);
            }
        }

        return newTeam;
    }

    /**
     * Stores only fields that are declared by a spec and present with a non-null value. For a
     * mandatory string spec "shirt" shown as "Shirt size" with content "M", the key is
     * "MetaData_shirt*_Shirt size*:" and the value is "STRING_M". Content that does not parse for
     * its type throws out of getFieldSpecTypeString.
     */
    private void addAdditionalFields(ID id, Map<String, Object> additionalFields, List<FieldSpec> additionalFieldSpecs) throws PersistenceException {
        if (additionalFields != null && additionalFieldSpecs != null) {
            for (FieldSpec fieldSpec : additionalFieldSpecs) {
                String fieldName = fieldSpec.getName();
                Object fieldContent = additionalFields.get(fieldName);
                if (fieldContent != null) {
                    String value = getFieldSpecTypeString(fieldSpec, fieldContent);
                    String key = "MetaData_";
                    key += fieldSpec.getName();
                    String mandatory = getFieldSpecMandatoryString(fieldSpec);
                    key += mandatory + "_" + fieldSpec.getDisplayName();
                    key += mandatory + ":";
                    PersistenceProviderImpl.getInstance().setUiInfo(key, value, id, false);
                }
            }
        }
    }

    private String getFieldSpecMandatoryString(FieldSpec fieldSpec) {
        // Mandatory fields get "*", others a single space, so the key length does not depend on
        // the flag.
        return fieldSpec.getMandatory() ? "*" : " ";
    }

    /**
     * With null content, returns only the type prefix (used by saveFieldSpecs). Otherwise it
     * appends the content normalised by parsing: INT "042" gives "NNINT_42", FLOAT "3" gives
     * "FLOAT_3.0", and BOOLEAN gives "BOOL_false" for anything but a case-insensitive "true".
     */
    private String getFieldSpecTypeString(FieldSpec fieldSpec, Object fieldContent) {
        String value;
        switch (fieldSpec.getType()) {
            case STRING:
                value = "STRING_";
                if (fieldContent != null) value += fieldContent.toString();
                break;
            case INT:
                value = "NNINT_"; // TODO check if this works ok
                if (fieldContent != null) value += Long.parseLong(fieldContent.toString());
                break;
            case FLOAT:
                value = "FLOAT_";
                if (fieldContent != null) value += Double.parseDouble(fieldContent.toString());
                break;
            case BOOLEAN:
                value = "BOOL_";
                if (fieldContent != null) value += Boolean.parseBoolean(fieldContent.toString());
                break;
            default:
                throw new IllegalArgumentException("Unknown field type: " + fieldSpec.getType().toString());
        }
        return value;
    }

    /**
     * Writes nothing for a missing person. Otherwise it stores the name and the contact string
     * under "<uiKey>_Name" and "<uiKey>_ContactData" on the team.
     */
    private void mapPersonAsUiInfo(Team newTeam, String uiKey, Person person) throws PersistenceException {
        if (person != null) {
            PersistenceProviderImpl.getInstance().setUiInfo(getNameUIKey(uiKey), getPersonName(person), newTeam.getId(), false);
            PersistenceProviderImpl.getInstance().setUiInfo(getContactUIKey(uiKey), getPersonContactData(person), newTeam.getId(), false);
        }
    }

    public static String getPersonName(Person person) {
        if (person == null) {
            return null;
        }
        // The trimmed first and last names joined by one space.
        return StringTools.trim(person.getVorname()) + " " + StringTools.trim(person.getNachname());
    }

    /**
     * Produces "<mobile>|<email>" with any "|" removed from both parts, so the separator is always
     * present. Mobile "0171" with mail "a@b" gives "0171|a@b", and neither part gives "|".
     */
    private static String getPersonContactData(Person person) {
        if (person == null) {
            return null;
        }
        String email = StringTools.trim(person.getEmail());
        String mobile = StringTools.trim(person.getMobiltelefon());

        String result = "";
        if (mobile != null) {
            result += mobile.replaceAll(Pattern.quote(CONTACT_DATA_SPLIT_CHAR), "");
        }

        // TODO check
        result += CONTACT_DATA_SPLIT_CHAR;

        if (email != null) {
            result += email.replaceAll(Pattern.quote(CONTACT_DATA_SPLIT_CHAR), "");
        }

        return result;
    }

    /**
     * Reads back the part after the separator written by getPersonContactData.
     */
    public static String getPersonMail(String contactData) {
        return returnPersonContactDataItem(contactData, 1);
    }

    /**
     * Reads back the part before the separator written by getPersonContactData.
     */
    public static String getPersonPhone(String contactData) {
        return returnPersonContactDataItem(contactData, 0);
    }

    private static String returnPersonContactDataItem(String contactData, int index) {
        if (contactData == null) {
            return null;
        }
        // String.split drops trailing empty parts, so "0171|" yields one element and the mail
        // lookup returns null; "|" yields none, so both lookups return null.
        String[] data = contactData.split(Pattern.quote(CONTACT_DATA_SPLIT_CHAR));
        if (data.length <= index) {
            return null;
        }
        String result = data[index];
        // An empty leading part, as in "|a@b", is reported as a null phone rather than "".
        if ("".equals(result)) {
            return null;
        }
        return result;
    }

    public static String getNameUIKey(String personKey) {
        return personKey + "_" + PERSON_NAME_EXT;
    }

    public static String getContactUIKey(String personKey) {
        return personKey + "_" + PERSON_CONTACT_DATA_EXT;
    }

    /**
     * Creates the athlete with trimmed names, a prefixed external id and the year of birth. Gender
     * is set only for MAENNLICH and WEIBLICH; any other value leaves it unset. The athlete's
     * additional fields are then stored under its id.
     */
    private Athlete createAthlete(Competition competition, Team team, Club club, Teilnehmer tn, List<FieldSpec> additionalFieldSpecs) throws PersistenceException, ApjRuntimeException {
        Athlete newAthlete = PersistenceProviderImpl.getInstance().createAthlete(StringTools.trim(tn.getVorname()), StringTools.trim(tn.getNachname()), competition, team, club);
        newAthlete.setExternalCompetitionSystemId(COMPSYSTEM_PREFIX + tn.getId().toString());

        switch (tn.getGeschlecht()) {
            case MAENNLICH:
                newAthlete.setGender(GenderType.MALE);
                break;
            case WEIBLICH:
                newAthlete.setGender(GenderType.FEMALE);
                break;
            default:
                break;
        }

        newAthlete.setYearOfBirth(tn.getJahrgang());

        addAdditionalFields(newAthlete.getId(), tn.getAdditionalFields(), additionalFieldSpecs);

        return newAthlete;
    }

    /**
     * Creates the club from the trimmed school name. The comment reads "Telefon: <number>" when a
     * phone is given and is empty otherwise. The external id is the prefixed
     * Dienststellenschluessel, the same key importStream uses for its club cache.
     */
    private Club createClub(Competition competition, CompetitionInfo competitionInfo, Schule schule) throws PersistenceException {
        String comment = "";
        String telefon = StringTools.trim(schule.getTelefon());
        if (telefon != null) {
            comment += "Telefon: " + telefon;
        }

        Club club = PersistenceProviderImpl.getInstance().createClub(StringTools.trim(schule.getName()), "", comment, competition);
        club.setExternalCompetitionSystemId(COMPSYSTEM_PREFIX + schule.getDienststellenschluessel());

        addGeoRegion(competitionInfo, schule, club);

        return club;
    }

    /**
     * Collects the school's district and region elements by level name; if both have the same
     * level, the region element replaces the district one. The element whose level matches the
     * competition's "geoEbeneId" meta is stored as "geoRegion", and every collected element is
     * also stored under its level-specific key.
     */
    private void addGeoRegion(CompetitionInfo competitionInfo, Schule schule, Club club) throws PersistenceException {
        // select primary by mapping and put all other info in separate fields
        Map<String, GeoElement> geoElementMap = new HashMap<>();

        addGeoElement(geoElementMap, schule.getKreisGeoElement());
        addGeoElement(geoElementMap, schule.getRbGeoElement());

        MetaData<String> meta = competitionInfo.getMeta("geoEbeneId", String.class);
        if (meta != null) {
            GeoElement geoElement = geoElementMap.get(meta.getValue());
            if (geoElement != null) {
                GeoRegion geoRegion = new GeoRegion(geoElement);
                PersistenceProviderImpl.getInstance().setUiInfo("geoRegion", geoRegion.getUIInfoValue(), club.getId(), false);
            }
        }

        for (GeoElement geoElement : geoElementMap.values()) {
            GeoRegion geoRegion = new GeoRegion(geoElement);
            PersistenceProviderImpl.getInstance().setUiInfo(GeoRegion.getUIInfoKeyWithLevel(geoElement.getGeoEbene()), geoRegion.getUIInfoValue(), club.getId(), false);
        }
    }

    private static void addGeoElement(Map<String, GeoElement> geoElementMap, GeoElement geoElement) {
        if (geoElement != null) {
            // Keyed by the level enum's name, the same form compared with the competition's
            // "geoEbeneId" meta value; null elements are skipped.
            geoElementMap.put(geoElement.getGeoEbene().name(), geoElement);
        }
    }
}
