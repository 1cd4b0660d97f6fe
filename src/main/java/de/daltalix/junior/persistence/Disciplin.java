/*
 * Persists one discipline of a competition as a JPA entity that is also bound to XML through JAXB,
 * and converts its settings into the SOAP DisciplineType. It builds the discipline's ResultTable
 * by pairing each discipline list item with the stored result mappers, attempt by attempt, then
 * caches the table and hands out copies. The mapResult overloads route a result to an athlete or
 * team, a bib, or a heat and lane, depending on the assignment type, and they call one another to
 * translate between these keys. reassignResults uses them to rebuild every mapper after the
 * assignment type changes. Write paths call checkTransaction(true), read paths
 * checkTransaction(false), and several getters substitute defaults for columns that older database
 * rows leave null.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer;
import de.daltalix.junior.exceptions.AggregatorTemplateNotFoundException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.core.ApjDataBaseObjectWithCustomId;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.core.TagNotFoundException;
import de.daltalix.junior.persistence.core.VersionControlledObject;
import de.daltalix.junior.persistence.core.VersionableTag;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.CharTool;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * The ISOLATED cache setting keeps instances out of EclipseLink's shared cache, so each
 * persistence context works on its own copy of a discipline.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "Disciplin")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class Disciplin extends AbstractResultProvider implements ResultProvider, Comparable<Disciplin>, VersionControlledObject, ApjDataBaseObjectWithCustomId, ExternalCompetitionSystemMapable {

    /**
     * Generated through a table sequence and exposed as the XML ID via IDAdapter, so other XML
     * elements can reference this discipline; getId wraps it in a new ID on each call.
     */
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = 0L;

    /**
     * Written only through setName, which cleans it and rejects empty values; it may begin with
     * the age class name, which getShortNameFromLegacy strips for display and sorting.
     */
    @Column(name = "NAME")
    private String name;

    /**
     * Number of attempts per result row; getMaxAttempts unboxes it, and getResult builds exactly
     * this many results for each list item.
     */
    @Column(name = "ATTEMPTS")
    private Integer attempts;

    /**
     * Selects team results over athlete results; findResult, createOrRemoveResult and the bib
     * overload of mapResult all branch on it through isTeamResult.
     */
    @Column(name = "ISTEAM")
    private Boolean isTeam;

    /**
     * Written as an ID reference in XML; setAgeClass compares the age class's competition against
     * this field, so it has to be set before the age class.
     */
    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "COMP_ID")
    private Competition competition;

    /**
     * Stored by enum name; it decides which mapper subtype findResult casts to and which branch
     * each mapResult overload takes.
     */
    @Column(name = "ASSIGNMENT")
    @Enumerated(EnumType.STRING)
    private ResultAssignmentType assignment;

    /**
     * Must belong to the same competition as this discipline (checked in setAgeClass); it takes
     * part in equals, hashCode and compareTo.
     */
    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "AGECLASS")
    private AgeClass ageClass;

    /**
     * Null in rows from older databases; getSquadAssignment then reports TEAM_DISTRIBUTED.
     */
    @Column(name = "SQUADASSIGNMENT")
    @Enumerated(EnumType.STRING)
    private SquadAssignmentType squadAssignment;

    /**
     * Null in older rows, read as 0 by getMaxPartPerHeat; any change made through
     * setMaxPartPerHeat marks the discipline as changed since auto distribution.
     */
    @Column(name = "MAX_PART_PER_HEAT")
    private Integer maxPartPerHeat;

    /**
     * Null in older rows, in which case getParticipantsLocked reports true.
     */
    @Column(name = "PARTIC_LOCKED")
    private Boolean participantsLocked;

    /**
     * Version counter for the DisciplinList tag, advanced by getIncrementedVersionInTransaction.
     */
    @Column(name = "LIST_VERSION")
    private int listVersion = 0;

    /**
     * Drawn from the competition's counter in the public constructor and exported as the barcode
     * in getSoapType; stays null when the discipline has no competition.
     */
    @Column(name = "CUSTOM_ID")
    private Integer customId = null;

    @Column(name = "EXT_CS_ID")
    private String extCSId;

    /**
     * The constructor sets this to null and getAttemptConstraints creates it lazily, so callers of
     * the getter never see null; checkConstraints tests the attempt count against its bounds.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "maxValue", column = @Column(name = "ATT_MAX")),
            @AttributeOverride(name = "minValue", column = @Column(name = "ATT_MIN"))
    })
    private IntegerConstraints attemptConstraints;

    @Column(name = "RESULT_TYPE")
    private Result.ResultType resultType = null;

    /**
     * Pattern passed both to the SOAP result table type and to the ResultUnit of the output
     * interface.
     */
    @Column(name = "RESULT_FORMAT")
    private String resultFormat = null;

    public String getResultFormat() {
        return resultFormat;
    }

    public void setResultFormat(String resultFormat) {
        this.resultFormat = resultFormat;
    }

    /**
     * Index used for sorting, separate from the name.
     */
    @Column(name = "SortIndex")
    private Integer sortIndex = null;

    /**
     * Exported unchanged in getSoapType.
     */
    @Column(name = "PartPerStarter")
    private Integer participantsPerStarter = null;

    /**
     * Lazily created by its getter like the attempt constraints; exported as the male participants
     * per starter bounds.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "maxValue", column = @Column(name = "MALE_PART_MAX")),
            @AttributeOverride(name = "minValue", column = @Column(name = "MALE_PART_MIN"))
    })
    private IntegerConstraints maleParticipantsPerStarterConstraints;

    /**
     * Lazily created by its getter; exported as the female participants per starter bounds.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "maxValue", column = @Column(name = "FEMALE_PART_MAX")),
            @AttributeOverride(name = "minValue", column = @Column(name = "FEMALE_PART_MIN"))
    })
    private IntegerConstraints femaleParticipantsPerStarterConstraints;

    /**
     * New objects start false; setMaxPartPerHeat sets it when the heat size really changes, and
     * resetChangedSinceAutoDistribution clears it.
     */
    @Column(name = "CHG_AUTO_DIST")
    private Boolean changedSinceAutoDistribution = false;

    /**
     * Lazily created by its getter; exported as the team participant bounds.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "maxValue", column = @Column(name = "TEAM_PART_MAX")),
            @AttributeOverride(name = "minValue", column = @Column(name = "TEAM_PART_MIN"))
    })
    private IntegerConstraints teamPartConstraints;

    /**
     * Creates an empty instance with all fields at their declared defaults, so the
     * null-substituting getters apply until values are filled in.
     */
    Disciplin() {
        super();
    }

    /**
     * Order matters: setName runs first and may throw for an empty name, and the competition is
     * assigned before setAgeClass because that setter checks the age class against it.
     */
    public Disciplin(String name, Competition competition, Integer attempts, Boolean isTeam, ResultAssignmentType assignment, AgeClass ageClass,
                     SquadAssignmentType squadAssignment, int maxPartPerHeat) throws PersistenceException {
        super();
        setName(name);
        this.competition = competition;
        this.attempts = attempts;
        this.isTeam = isTeam;
        this.assignment = assignment;
        setAgeClass(ageClass);
        this.squadAssignment = squadAssignment;
        this.maxPartPerHeat = maxPartPerHeat;
        participantsLocked = false;
        attemptConstraints = null;
        // The custom id is only generated when a competition is present; otherwise it stays null.
        if (this.getCompetition() != null) {
            customId = this.getCompetition().generateNextCustomId(getClass());
        }
    }

    /**
     * Creates the embedded object on first access so callers can read or change bounds without
     * null checks.
     */
    public IntegerConstraints getAttemptConstraints() {
        if (attemptConstraints == null) {
            attemptConstraints = new IntegerConstraints();
        }
        return attemptConstraints;
    }

    public IntegerConstraints getTeamPartConstraints() {
        if (teamPartConstraints == null) {
            teamPartConstraints = new IntegerConstraints();
        }
        return teamPartConstraints;
    }

    public IntegerConstraints getMaleParticipantsPerStarterConstraints() {
        if (maleParticipantsPerStarterConstraints == null) {
            maleParticipantsPerStarterConstraints = new IntegerConstraints();
        }
        return maleParticipantsPerStarterConstraints;
    }

    public IntegerConstraints getFemaleParticipantsPerStarterConstraints() {
        if (femaleParticipantsPerStarterConstraints == null) {
            femaleParticipantsPerStarterConstraints = new IntegerConstraints();
        }
        return femaleParticipantsPerStarterConstraints;
    }

    @Override
    public Integer getCustomId() {
        return customId;
    }

    /**
     * Treats a missing value as locked.
     */
    public Boolean getParticipantsLocked() {
        if (participantsLocked == null) {    // Default value until field is initialized from DB for compatibility with
            return true;    // older versions
        } else {
            return participantsLocked;
        }

    }

    public void setParticipantsLocked(Boolean participantsLocked) {
        this.participantsLocked = participantsLocked;
    }

    public void setIsTeamDisciplin(Boolean isTeam) {
        this.isTeam = isTeam;
    }

    @Override
    public Competition getCompetition() {
        return competition;
    }

    public ResultAssignmentType getAssignmentType() {
        return assignment;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    /**
     * Requires a competition, because its SOAP id is read unguarded. The name is the short name;
     * the full name prefixes the age class name, e.g. age class "U12" and name "U12 Sprint" give
     * name "Sprint" and full name "U12 Sprint".
     */
    public DisciplineType getSoapType() {
        DisciplineType result = new DisciplineType();
        result.setCompetitionId(getCompetition().getId().getSoapId());
        result.setResultAssignment(assignment);
        result.setDisciplineId(getId().getSoapId());
        result.setExternalCompetitionSystemId(getExternalCompetitionSystemId());
        result.setChangedSinceAutoDistribution(wasChangedSinceAutoDistribution());
        result.setParticipantsLocked(getParticipantsLocked());
        // Stripping the prefix first keeps the full name from repeating the age class, as in "U12
        // U12 Sprint".
        String shortname = getShortNameFromLegacy();
        result.setName(shortname);
        ResultTableType rtt = new ResultTableType();
        rtt.setResultsPerRow(attempts);
        rtt.setTeam(isTeamResult());
        rtt.setResultUnitPattern(getResultFormat());
        result.setResultTableType(rtt);
        AgeClass discAgeClass = getAgeClass();
        if (discAgeClass != null) {
            result.setAgeClassId(discAgeClass.getId().getSoapId());
            result.setFullName(discAgeClass.getName() + " " + shortname);
        } else {
            result.setFullName(shortname);
        }
        result.setSquadAssignment(getSquadAssignment());
        result.setMaxParticipantsPerHeat(getMaxPartPerHeat());
        result.setBarcode(getCustomId());
        result.setResultPerRowConstraint(getAttemptConstraints().getSoapType());
        result.setAgeClassSortIndex(getSortIndex());
        result.setParticipantsPerStarter(getParticipantsPerStarter());
        result.setTeamParticipantsConstraints(getTeamPartConstraints().getSoapType());
        result.setMaleParticipantsPerStarter(getMaleParticipantsPerStarterConstraints().getSoapType());
        result.setFemaleParticipantsPerStarter(getFemaleParticipantsPerStarterConstraints().getSoapType());
        return result;
    }

    /**
     * Removes a leading "age class name plus space" from the name. Example: age class "U14", name
     * "U14 Long Jump" gives "Long Jump"; name "Long Jump" or no age class returns the name
     * unchanged.
     */
    private String getShortNameFromLegacy() {
        AgeClass discAgeClass = getAgeClass();
        if (discAgeClass == null) {
            return name;
        }
        if (name.startsWith(discAgeClass.getName() + " ")) {
            return name.substring(discAgeClass.getName().length() + 1);
        } else {
            return name;
        }
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    public AgeClass getAgeClass() {
        return ageClass;
    }

    /**
     * A null age class is accepted; a non-null one must have a competition equal to this
     * discipline's, otherwise the mismatch exception is thrown and the field keeps its old value.
     */
    public void setAgeClass(AgeClass ageClass) throws PersistenceException {
        if (ageClass != null) {
            if (!ageClass.getCompetition().equals(this.getCompetition())) {
                throw new PersistenceException(KnownExceptions.AGECLASS_DISC_COMPETITION_MISMATCH_P2, ageClass.getName(), this.getName());
            }
        }
        this.ageClass = ageClass;
    }

    public SquadAssignmentType getSquadAssignment() {
        if (squadAssignment == null) { // For compatibility with database of earlier versions
            return SquadAssignmentType.TEAM_DISTRIBUTED;
        }
        return squadAssignment;
    }

    public void setSquadAssignment(SquadAssignmentType squadAssignment) {
        this.squadAssignment = squadAssignment;
    }

    public int getMaxPartPerHeat() {
        if (maxPartPerHeat == null) {    // For compatibility with database of earlier versions
            return 0;
        }
        return maxPartPerHeat;
    }

    /**
     * Compares against the null-defaulted value, so on an older row with null storing 0 does not
     * flag a change, while storing 8 does.
     */
    public void setMaxPartPerHeat(int maxPartPerHeat) {
        if (getMaxPartPerHeat() != maxPartPerHeat) {
            setChangedSinceAutoDistribution();
        }
        this.maxPartPerHeat = maxPartPerHeat;
    }

    /**
     * Equality uses age class, competition and name, not the database id, so two unsaved
     * disciplines with the same three values are equal; both age classes being null counts as a
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Disciplin) {
            AgeClass ownAgeClass = getAgeClass();
            if (ownAgeClass == null) {
                if (((Disciplin) obj).getAgeClass() != null) return false; 
            } else {
                if (!ownAgeClass.equals(((Disciplin) obj).getAgeClass())) return false;
            }
            return (((Disciplin) obj).competition.equals(competition)
                    && ((Disciplin) obj).getName().equals(name));
        }
        return false;
    }

    /**
     * Combines the same fields as equals, leaving out the age class when it is null, so equal
     * objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        AgeClass ownAgeClass = getAgeClass();
        if (ownAgeClass == null) {
            return this.getName().hashCode() ^ competition.hashCode();
        }
        return this.getName().hashCode() ^ competition.hashCode() ^ ownAgeClass.hashCode();
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The name is first cleaned by CharTool; if nothing remains (null or ""), the exception is
     * thrown and the previous name is kept.
     */
    public void setName(String name) throws PersistenceException {
        String cleanName = CharTool.removeIllegalChars(name);
        if ((cleanName == null) || ("".equals(cleanName))) {
            throw new PersistenceException(KnownExceptions.EMPTY_DISCIPLINE_NAME);
        }
        this.name = cleanName;
    }

    @Override
    public boolean isTeamResult() {
        return isTeam;
    }

    @Override
    public int getMaxAttempts() {
        return attempts;
    }

    public int getListVersion() {
        return listVersion;
    }

    /**
     * Checks whether one result mapper belongs to one list item under the current assignment type
     * and returns its result, or null. It casts the mapper to the subtype matching the assignment,
     * so the mappers passed in have to match it.
     */
    private Result findResult(DisciplinListItem athleteItem, ResultMapper resMap) throws PersistenceException {
        AbstractAthlete abstractAthlete = athleteItem.getAbstractAthlete();
        switch (this.getAssignmentType()) {
            case BY_ATHLETE_OR_TEAM:
                // For team results both the team and the starter index must match; Objects.equals
                // lets two null starter indexes count as equal.
                if (isTeamResult()) {
                    if (abstractAthlete.equals(((ResultTeamMapper) resMap).getTeam())) {
                        if ( Objects.equals(athleteItem.getMapper().getStarterIndex(), ((ResultTeamMapper)resMap).getStarterIndex()) ) {
                            return resMap.getResult();
                        }
                    }
                } else {
                    if (abstractAthlete.equals(((ResultAthleteMapper) resMap).getAthlete())) {
                        return resMap.getResult();
                    }
                }
                break;
            case BY_BIB:
                // The bib's athlete decides ownership; a bib without an athlete never matches.
                Athlete athleteOfBib = ((ResultBibMapper) resMap).getBib().getAthlete();
                if (athleteOfBib != null) {
                    if (isTeamResult()) {
                        if (abstractAthlete.equals(athleteOfBib.getTeam())) {
                            // Athlete is assigned to the team
                            if ( athleteItem.getMapper().getStarterIndex() == null ) {
                                // Team was not assigned to starter, just use athletes team
                                return resMap.getResult();
                            } else {
                                // Team was assigned to starter, need to check if athlete is participating
                                if ( ((DiscListTeamMapper) athleteItem.getMapper()).getAssignedAthletes(). contains(athleteOfBib)) {
                                    // Athlete is sub of team in starter
                                    return resMap.getResult();
                                }
                            }
                        }
                    } else {
                        if (abstractAthlete.equals(athleteOfBib)) {
                            return resMap.getResult();
                        }
                    }
                }
                break;
            case BY_LANE:
                // Lane assignment ignores who is listed and matches purely on heat number and
                // position in heat.
                if (athleteItem.getHeatNo() == ((ResultLaneMapper) resMap).getHeatNo()) {
                    if (athleteItem.getPosInHeat() == ((ResultLaneMapper) resMap).getLane()) {
                        return resMap.getResult();
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Returns a copy of the cached table when one exists; otherwise it builds one row per list
     * item with one result per attempt, caches the result and returns another copy.
     */
    @Override
    public ResultTable getResult() throws ApjRuntimeException, PersistenceException {
        ResultTable result = (ResultTable) getResultCache().getCachedObject();
        if (result != null) {
            return new ResultTable(result);    // cloned in order to prevent external modification of the cached data
        }
        try {
            // Only a reading transaction is needed here.
            PersistenceProviderImpl.getInstance().checkTransaction(false);
            List<ResultTableRow> rows = new ArrayList<ResultTableRow>();
            Set<DisciplinListItem> disciplinAthletes = PersistenceProviderImpl.getInstance().getDisciplinListItems(this,
                    null);
            Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(this);
            // Collects every result already placed in a row so that one result matching two list
            // items is reported as ambiguous.
            Set<Result> foundResults = new HashSet<>();
            for (DisciplinListItem athleteItem : disciplinAthletes) { // Check for all athletes in the team list
                List<Result> athleteResults = new ArrayList<>();
                AbstractAthlete abstractAthlete = athleteItem.getAbstractAthlete();
                // Placeholder entries for empty athletes or teams get no row.
                if ( (abstractAthlete.equals(PersistenceProviderImpl.EMPTYATHLETE)) || (abstractAthlete.equals(PersistenceProviderImpl.EMPTYTEAM))){
                    continue;
                }
                // Each attempt from 1 to max gets the matched result or a new EMPTY one. Example:
                // 3 attempts with a mapper only for attempt 2 yield EMPTY, found, EMPTY, numbered
                // 1, 2, 3.
                for (int attempt = 1; attempt <= getMaxAttempts(); attempt++) { // Do extra loop for attempts
                    Result newResult = new Result(this, Result.ResultType.EMPTY);  // Start building up new result of the athlete
                    Iterator<ResultMapper> resIt = resultMappers.iterator();
                    while (resIt.hasNext()) {
                        ResultMapper resMap = resIt.next();
                        if (resMap.getResult().getAttempt() != attempt) {
                            continue;
                        }
                        Result res = findResult(athleteItem, resMap);
                        if (res == null) {
                            continue;
                        }
                        // Since matched mappers are removed below, this check fires only when
                        // another mapper carries an equal result.
                        if (foundResults.contains(res)) {
                            throw new PersistenceException(KnownExceptions.RESULT_AMBIGUOUS_P1, athleteItem.getName());
                        }
                        foundResults.add(res);
                        newResult = res;
                        // Removing the matched mapper shrinks the search for later items and
                        // attempts; the loop then stops at the first match.
                        resIt.remove(); // Remove found result from the list for performance
                        break;
                    }
                    // Mapper found or new result created
                    newResult.setAttempt(attempt);
                    athleteResults.add(newResult);
                }
                ResultTableRow row = new ResultTableRow(athleteResults);
                // Athlete rows record the athlete and, if present, the athlete's team; team rows
                // record the team and its starter index as the sub team index.
                if (abstractAthlete instanceof Athlete) {
                    row.setAssociatedAthleteId(((Athlete)abstractAthlete).getId());
                    Team team = ((Athlete) abstractAthlete).getTeam();
                    if (team != null) {
                        row.addAssociatedTeamId(team.getId());
                    }
                } else if (abstractAthlete instanceof Team) {
                    row.addAssociatedTeamId(((Team)abstractAthlete).getId());
                    row.setSubTeamIndex(athleteItem.getMapper().getStarterIndex());
                }
                rows.add(row);
            }
            // Might be necessary to sort the rows here by sub rank
            result = new ResultTable(getMaxAttempts(), isTeamResult(), getOutputInterface(), rows, false);
            // The table is marked complete when the missing-results check returns an empty
            // collection.
            result.setAllInputsComplete(
                    DataRetrievalIntermediateLayer.checkDiscForMissingsResults(disciplinAthletes, result, false)
                    .isEmpty());
            // The cache keeps the original, and only copies leave this method.
            getResultCache().setCache(result);
            return new ResultTable(result);
        } catch (Exception e) {
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Orders disciplines without an age class first, then by age class name, then those with a
     * sort index before those without and by index, and finally by short name. Example: U12 with
     * index 1 comes before U12 with index 2, which comes before U12 without an index.
     */
    @Override
    public int compareTo(Disciplin o) {
        AgeClass thisAgeClass = this.getAgeClass();
        AgeClass otherAgeClass = o.getAgeClass();
        if (thisAgeClass == null) {
            if (otherAgeClass != null) {
                return -1;
            }
        } else {
            if (otherAgeClass == null) {
                return 1;
            }
            int comp = thisAgeClass.getName().compareTo(otherAgeClass.getName());
            if (comp != 0) {
                return comp;
            }
        }
        Integer thisSortIndex = this.getSortIndex();
        Integer otherSortIndex = o.getSortIndex();
        if (thisSortIndex != null) {
            if (otherSortIndex == null) {
                return -1;
            } else {
                int comp = thisSortIndex.compareTo(otherSortIndex);
                if (comp != 0) {
                    return comp;
                }
            }
        } else {
            if (otherSortIndex != null) {
                return 1;
            }
        }
        return this.getShortNameFromLegacy().compareTo(o.getShortNameFromLegacy());

    }

    /**
     * Does nothing when the type is unchanged. Otherwise it stores the new type, then takes each
     * existing mapper of every kind, deletes it and maps its result again under the new type;
     * forceModify is passed as ignoreError, so a result that cannot be remapped is deleted instead
     * of raising an exception.
     */
    public void reassignResults(ResultAssignmentType resultAssignment, boolean forceModify) throws PersistenceException {
        if (getAssignmentType().equals(resultAssignment)) {
            return;
        }
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        assignment = resultAssignment;
        // The new type is stored before the remapping loops, whose mapResult calls run
        // refreshDBItem on this entity and then switch on the assignment type.
        PersistenceProviderImpl.getInstance().updateDBItem(this);
        Collection<ResultAthleteMapper> resultAthleteMappers = PersistenceProviderImpl.getInstance()
                .getAthleteMappers(this);
        for (ResultAthleteMapper ram : resultAthleteMappers) {
            Result result = ram.getResult();
            Athlete athlete = ram.getAthlete();
            PersistenceProviderImpl.getInstance().removeObject(ram);
            if (mapResult(result, athlete, Optional.empty(), forceModify, null) == null) {
                PersistenceProviderImpl.getInstance().removeResult(result, false);
            }
        }
        Collection<ResultTeamMapper> resultTeamMappers = PersistenceProviderImpl.getInstance().getTeamMappers(this);
        for (ResultTeamMapper rtm : resultTeamMappers) {
            Result result = rtm.getResult();
            Team team = rtm.getTeam();
            PersistenceProviderImpl.getInstance().removeObject(rtm);
            // We need to keep the starter number here
            if (mapResult(result, team, Optional.ofNullable(rtm.getStarterIndex()), forceModify, null) == null) {
                PersistenceProviderImpl.getInstance().removeResult(result, false);
            }
        }
        Collection<ResultBibMapper> resultBibMappers = PersistenceProviderImpl.getInstance().getBibMappers(this);
        for (ResultBibMapper rbm : resultBibMappers) {
            Result result = rbm.getResult();
            Bib bib = rbm.getBib();
            PersistenceProviderImpl.getInstance().removeObject(rbm);
            if (mapResult(result, bib, forceModify, null) == null) {
                PersistenceProviderImpl.getInstance().removeResult(result, false);
            }
        }
        Collection<ResultLaneMapper> resultLaneMappers = PersistenceProviderImpl.getInstance().getLaneMappers(this);
        for (ResultLaneMapper rlm : resultLaneMappers) {
            Result result = rlm.getResult();
            int heatNo = rlm.getHeatNo();
            int lane = rlm.getLane();
            PersistenceProviderImpl.getInstance().removeObject(rlm);
            if (mapResult(result, heatNo, lane, forceModify, null) == null) {
                PersistenceProviderImpl.getInstance().removeResult(result, false);
            }
        }
    }

    /**
     * A null result means removal: the mapper for the given attempt is looked up and its result
     * deleted. Otherwise an athlete is only accepted for individual results and a team only for
     * team results; any other AbstractAthlete subtype yields null.
     */
    private ResultMapper createOrRemoveResult(Result result, AbstractAthlete abstractAthlete,
                                              Optional<Integer> starterIndex, Integer attemptToRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        if (result == null) {
            return removeResultChecked( PersistenceProviderImpl.getInstance().getResult(this, abstractAthlete, starterIndex, attemptToRemove) );
        }
        if (abstractAthlete instanceof Athlete) {
            if (isTeamResult()) {
                throw new PersistenceException(KnownExceptions.ATHLETE_TEAM_MISMATCH_P2, getName(),
                        abstractAthlete.getName());
            }
            return PersistenceProviderImpl.getInstance().setResult((Athlete) abstractAthlete, result);
        } else if (abstractAthlete instanceof Team) {
            if (!isTeamResult()) {
                throw new PersistenceException(KnownExceptions.ATHLETE_TEAM_MISMATCH_P2, getName(),
                        abstractAthlete.getName());
            }
            return PersistenceProviderImpl.getInstance().setResult((Team) abstractAthlete, starterIndex, result);
        }
        return null;
    }

    private ResultMapper createOrRemoveResult(Result result, Bib bib, Integer attemptToRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        if (result == null) {
            return removeResultChecked(PersistenceProviderImpl.getInstance().getResult(this, bib, Optional.empty(), attemptToRemove));
        } else {
            return PersistenceProviderImpl.getInstance().setResult(bib, result);
        }
    }

    private ResultMapper createOrRemoveResult(Result result, Integer heatNo, Integer laneNo, Integer attemptToRemove)
            throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        if (result == null) {
            return removeResultChecked( PersistenceProviderImpl.getInstance().getResult(this, heatNo.intValue(), laneNo.intValue(), attemptToRemove) );
        } else {
            return PersistenceProviderImpl.getInstance().setResult(heatNo.intValue(), laneNo.intValue(), result);
        }
    }

    /**
     * Returns the removed mapper, or null when none existed, so callers can tell whether anything
     * was deleted.
     */
    private ResultMapper removeResultChecked(ResultMapper resMapper) throws PersistenceException {
        if (resMapper != null) {
            PersistenceProviderImpl.getInstance().removeResult(resMapper.getResult(), true);
        }
        return resMapper;
    }

    /**
     * With a null result this removes attemptToRemove instead of storing. BY_BIB requires exactly
     * one bib assigned to the athlete and rejects teams; BY_LANE finds the competitor's list entry
     * and uses its heat and position. With ignoreError these failures return null instead of
     * throwing.
     */
    public ResultMapper mapResult(Result result, AbstractAthlete abstractAthlete, Optional<Integer> starterIndex, boolean ignoreError, Integer attemptToRemove)
            throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        PersistenceProviderImpl.getInstance().refreshDBItem(this);
        switch (this.getAssignmentType()) {
            case BY_ATHLETE_OR_TEAM:
                return createOrRemoveResult(result, abstractAthlete, starterIndex, attemptToRemove);
            case BY_BIB:
                if (abstractAthlete instanceof Athlete) {
                    Athlete athlete = (Athlete) abstractAthlete;
                    Set<Bib> assignedBibs = athlete.getAssignedBibs();
                    if (assignedBibs.isEmpty()) {
                        if (ignoreError) {
                            return null;
                        }
                        throw new PersistenceException(KnownExceptions.BIB_NOT_FOUND);
                    } else if (assignedBibs.size() > 1) {
                        if (ignoreError) {
                            return null;
                        }
                        throw new PersistenceException(KnownExceptions.BIB_AMBIGUOUS_P1, athlete.getName());
                    }
                    return createOrRemoveResult(result, assignedBibs.iterator().next(), attemptToRemove);
                } else if (ignoreError) {
                    return null;
                } else {
                    throw new PersistenceException(KnownExceptions.TEAM_ASSIGN_BY_BIB);
                }
            case BY_LANE:
                DisciplinList disciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(abstractAthlete, this, starterIndex);
                if (disciplinList == null) {
                    if (abstractAthlete instanceof Athlete) {
                        if (ignoreError) {
                            return null;
                        } else {
                            throw new PersistenceException(KnownExceptions.ATHLETE_NOT_IN_HEAT_P1, abstractAthlete.getName());
                        }
                    } else if (abstractAthlete instanceof Team) {
                        if (ignoreError) {
                            return null;
                        } else {
                            throw new PersistenceException(KnownExceptions.TEAM_NOT_IN_HEAT_P1, abstractAthlete.getName());
                        }
                    }
                }
                return createOrRemoveResult(result, Integer.valueOf(disciplinList.getHeatNo()), Integer.valueOf(disciplinList.getPosInHeat()), attemptToRemove);
        }
        return null;
    }

    public ResultMapper mapResult(Result result, Bib bib, boolean ignoreError, Integer attemptToRemove)
            throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        PersistenceProviderImpl.getInstance().refreshDBItem(this);
        switch (this.getAssignmentType()) {
            // The empty case falls through to BY_LANE, so both types resolve the bib to its
            // athlete and then delegate to the athlete overload.
            case BY_ATHLETE_OR_TEAM:

            case BY_LANE:
                Athlete athlete = bib.getAthlete();
                if (athlete == null) {
                    if (ignoreError) {
                        return null;
                    }
                    throw new PersistenceException(KnownExceptions.BIB_NOT_FOUND);
                }
                // For team results the team comes from the athlete's team discipline mapper
                // together with its starter index; without such a mapper the athlete's own team is
                // used with no starter index.
                if (this.isTeamResult()) {
                    List<DiscListTeamMapper> dlm = PersistenceProviderImpl.getInstance()
                            .getTeamDisciplineMapperOfAthlete(athlete, this);
                    Integer starterIndex = null;
                    Team team;
                    if (dlm.isEmpty()) {
                        team = athlete.getTeam();
                        if (team == null) {
                            if (ignoreError) {
                                return null;
                            } else {
                                throw new PersistenceException(KnownExceptions.TEAM_FOR_BIB_NOT_FOUND_P2, athlete.getName(), bib.getName());
                            }
                        }
                    } else {
                        // More than one starter for the athlete throws even when ignoreError is
                        // set.
                        if (dlm.size() > 1) {
                            throw new PersistenceException(KnownExceptions.STARTER_AMBIGUOUS_P2, athlete.getName(), bib.getName());
                        }
                        DiscListTeamMapper discListTeamMapper = dlm.get(0);
                        team = discListTeamMapper.getTeam();
                        starterIndex = discListTeamMapper.getStarterIndex();
                    }
                    return mapResult(result, team, Optional.ofNullable(starterIndex), ignoreError, attemptToRemove);
                }
                return mapResult(result, athlete, Optional.empty(), ignoreError, attemptToRemove);
            case BY_BIB:
                return createOrRemoveResult(result, bib, attemptToRemove);
        }
        return null;
    }

    /**
     * Lane assignment maps directly; the other types look up the list item at this heat and lane
     * and delegate with its competitor and starter index. If no item sits at the lane, the result
     * is null regardless of ignoreError.
     */
    public ResultMapper mapResult(Result result, int heatNo, int lane, boolean ignoreError, Integer attemptToRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        PersistenceProviderImpl.getInstance().refreshDBItem(this);
        switch (this.getAssignmentType()) {
            case BY_LANE:
                return createOrRemoveResult(result, Integer.valueOf(heatNo), Integer.valueOf(lane), attemptToRemove);
            case BY_ATHLETE_OR_TEAM:
            case BY_BIB:
                Set<DisciplinListItem> disciplinListItems = PersistenceProviderImpl.getInstance().getDisciplinListItems(this,
                        heatNo);
                for (DisciplinListItem dli : disciplinListItems) {
                    if (dli.getPosInHeat() == lane) {
                        AbstractAthlete abstractAthlete = dli.getAbstractAthlete();
                        if (abstractAthlete == null) {
                            if (ignoreError) {
                                return null;
                            } else {
                                if (this.isTeamResult()) {
                                    throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
                                } else {
                                    throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
                                }
                            }
                        }
                        Optional<Integer> starterIndex = Optional.empty();
                        DiscListMapper mapper = dli.getMapper();
                        if (mapper instanceof DiscListTeamMapper) {
                            starterIndex = Optional.ofNullable(((DiscListTeamMapper) mapper).getStarterIndex());
                        }
                        return mapResult(result, abstractAthlete, starterIndex, ignoreError, attemptToRemove);
                    }
                }
        }
        return null;
    }

    /**
     * Only the DisciplinList tag is supported. The counter rises only when
     * checkVersionIncInTransaction reports true for this tag in the current transaction; the
     * current value is returned either way.
     */
    @Override
    public int getIncrementedVersionInTransaction(String versionizeTag)
            throws TagNotFoundException, PersistenceException {
        if (DisciplinList.class.getCanonicalName().equals(versionizeTag)) {
            PersistenceProviderImpl.getInstance().checkTransaction(true);
            if (PersistenceProviderImpl.getInstance().checkVersionIncInTransaction(new VersionableTag(this, versionizeTag))) {
                listVersion++;
            }
            return listVersion;
        } else {
            throw new TagNotFoundException("Supporting only " + DisciplinList.class.getCanonicalName());
        }
    }

    @Override
    public String getExternalCompetitionSystemId() {
        return extCSId;
    }

    @Override
    public void setExternalCompetitionSystemId(String id) {
        this.extCSId = id;
    }

    /**
     * The second ResultUnit argument is true for every result type except DISTANCE, including a
     * null result type.
     */
    @Override
    public AggregatorInterface getOutputInterface() throws InvalidParamsException, ApjRuntimeException,
            PersistenceException {
        return new AggregatorInterface(isTeamResult(), getMaxAttempts(),
                new ResultUnit(getResultFormat(), !Result.ResultType.DISTANCE.equals(getResultType())));
    }

    /**
     * If all RBAs are attached as-is, is this supported
     */
    public boolean isOutputSupported() throws PersistenceException, ApjRuntimeException, AggregatorTemplateNotFoundException, InvalidParamsException {
        // Returns false at the first bottom-level aggregator whose template rejects its input
        // table format, and true when all accept or there are none.
        PersistenceProviderImpl.getInstance().checkTransaction(false);
    for (ResultAggregator agg : getBottomLevelAggregators()) {
        if (!agg.getTemplateAggregator().isInputSupported(agg.getInputTableFormat())) {
            return false;
        }
    }
    return true;
    }

    /**
     * Collects the bottom-level aggregators reachable from every aggregator connected to this
     * discipline's output, merged into one set so duplicates appear once.
     */
    @Override
    public Set<ResultAggregator> getBottomLevelAggregators() throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        Set<ResultAggregator> result = new HashSet<ResultAggregator>();
        Set<ResultAggregator> connectedResAggOutputs = PersistenceProviderImpl.getInstance().getConnectedResAggOutputs(this);
        for (ResultAggregator agg : connectedResAggOutputs) {
            result.addAll(agg.getBottomLevelAggregators());
        }
        return result;
        
    }

    /**
     * Checks the attempt count against optional bounds; a null bound is skipped. Example: max 5
     * rejects 6 attempts; min 3 rejects 2 attempts but lets 1 attempt pass, since the lower bound
     * is not applied to a single attempt.
     */
    public void checkConstraints() throws PersistenceException {
        Integer max = getAttemptConstraints().getMaxValue();
        int att = getMaxAttempts();
        if (max != null) {
            if (att > max) {
                throw new PersistenceException(KnownExceptions.ATT_OUT_OF_UPPER_RANGE_P2, String.valueOf(att), String.valueOf(max));
            }
        }
        Integer min = getAttemptConstraints().getMinValue();
        if (min != null && (att != 1)) {
            if (att < min) {
                throw new PersistenceException(KnownExceptions.ATT_OUT_OF_LOWER_RANGE_P2, String.valueOf(att), String.valueOf(min));
            }
        }
    }

    public Result.ResultType getResultType() {
        return resultType;
    }

    public void setResultType(Result.ResultType resultType) {
        this.resultType = resultType;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Integer getParticipantsPerStarter() {
        return participantsPerStarter;
    }

    public void setParticipantsPerStarter(Integer participantsPerStarter) {
        this.participantsPerStarter = participantsPerStarter;
    }

    /**
     * Was something like max number of athletes per heat changed since last automatic starter creation?
     */
    public Boolean wasChangedSinceAutoDistribution() {
        return changedSinceAutoDistribution;
    }

    /**
     * This function has to be called by the business layer every time the starter creation parameters change
     */
    public void setChangedSinceAutoDistribution() {
        changedSinceAutoDistribution = true;
    }

    /**
     * This function has to be called by the business layer after the rerun of the starter creation.
     */
    public void resetChangedSinceAutoDistribution() {
        changedSinceAutoDistribution = false;
    }


}
