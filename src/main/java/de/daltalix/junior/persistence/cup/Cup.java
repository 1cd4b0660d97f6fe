/*
 * Cup is a persisted, XML-bound cup entity with a name, optional minimum participation counts, and
 * cup items (CupAssociationHandler subclasses such as CupAgeClass, CupTeam and CupAthlete), each
 * grouping matching items from several competitions. The static entry points pass a single added,
 * modified or removed item to every cup of that item's competition. The instance methods match
 * items to existing cup items by distance, give unmatched items a new single-item cup item, and
 * delete cup items that end up empty. Read access goes through a lazily built CupCache and a
 * cached parameter list, which feed the finisher checks.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.CupType;
import de.daltalix.daltalix.junior.CustomColumnType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.cup.tools.SortByIdComperator;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.resultaggregators.CacheObject;
import de.daltalix.junior.tools.CharTool;
import de.daltalix.junior.tools.DefaultCupParam;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Transient;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "Cup")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class Cup implements ApjDataBaseObject {

    /**
     * Stays 0 until the table generator assigns a value on persist; getId() wraps it in a new ID
     * on every call.
     */
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = 0L;

    // TODO Why do I use TABLE to generate IDs

    /**
     * See {@link Competition#name}
     */
    @Column(name = "NAME")
    private String name;

    /**
     * Null means no minimum has been set; the constructor and setter store any value without
     * validation.
     */
    @Column(name = "MINTPART")
    private Integer minTeamParticipations = null;

    /**
     * Same rules as minTeamParticipations, but for the athlete finisher check.
     */
    @Column(name = "MINAPART")
    private Integer minAthleteParticipations = null;

    /**
     * Should only be accessed through {@link #getCache()}
     */
    @XmlTransient
    @Transient
    private CacheObject<CupCache> cache = new CacheObject<>(false);

    /**
     * Holds the list built by getDefaultGlobalParams; the setters in this class do not clear it,
     * so later calls keep returning the first list built.
     */
    @XmlTransient
    @Transient
    private CacheObject<List<DefaultCupParam>> cacheParam = new CacheObject<>(false);

    /**
     * No-argument constructor for the persistence provider; it skips the name validation in
     * setName.
     */
    protected Cup() {
    }

    /**
     * The name goes through setName, so the same null, bracket and empty checks apply, while both
     * minimums are stored as given.
     */
    public Cup(String name, Integer minTeamParticipations, Integer minAthleteParticipations)
            throws PersistenceException {
        setName(name);
        this.minTeamParticipations = minTeamParticipations;
        this.minAthleteParticipations = minAthleteParticipations;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The bracket test runs on the raw input and the empty test on the cleaned one. So "Cup (A)"
     * fails with the bracket error, and a name made only of characters removed by CharTool fails
     * as an empty cup name.
     */
    public void setName(String name) throws PersistenceException {
        if (name == null)
            throw new NullPointerException("Cup name must not be null");
        String cleanName = CharTool.removeIllegalChars(name);
        if (name.contains("("))
            throw new PersistenceException(KnownExceptions.NAME_MUST_NOT_CONTAIN_BRACKETS_P1, name);
        if (cleanName == null || "".equals(cleanName))
            throw new PersistenceException(KnownExceptions.EMPTY_CUP_NAME);
        this.name = cleanName;
    }

    public Integer getMinTeamParticipations() {
        return minTeamParticipations;
    }

    public void setMinTeamParticipations(Integer minTeamParticipations) {
        this.minTeamParticipations = minTeamParticipations;
    }

    public Integer getMinAthleteParticipations() {
        return minAthleteParticipations;
    }

    public void setMinAthleteParticipations(Integer minAthleteParticipations) {
        this.minAthleteParticipations = minAthleteParticipations;
    }

    /**
     * Builds the SOAP transfer object under a read-side transaction check. Competitions are sorted
     * by id and custom columns by their natural order, so the output lists come out in a stable
     * order.
     */
    public CupType getSoapType() throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        CupType ct = new CupType();
        ct.setCupID(this.getId().getSoapId());
        ct.setName(this.name);
        ct.setMinAthleteParticipations(this.minAthleteParticipations);
        ct.setMinTeamParticipations(this.minTeamParticipations);
        List<CompetitionType> assignedCompetitions = ct.getAssignedCompetitions();
        List<Competition> assignedCompetitions2 = new ArrayList<>(getAssignedCompetitions());
        Collections.sort(assignedCompetitions2, SortByIdComperator.getInstance());
        for (Competition comp : assignedCompetitions2) {
            assignedCompetitions.add(comp.getSoapType());
        }
        List<CustomCupColumn> customColumns = PersistenceProviderImpl.getInstance().getDatabaseObjects(CustomCupColumn.class, this, false);
        Collections.sort(customColumns);
        List<CustomColumnType> costumSoapColumns = ct.getCostumColumns();
        for (CustomCupColumn c : customColumns) {
            costumSoapColumns.add(c.getSoapType());
        }
        return ct;
    }

    /**
     * Reads the assignment from the persistence provider on every call; nothing is cached here.
     */
    public Set<Competition> getAssignedCompetitions() throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        return PersistenceProviderImpl.getInstance().getAssignedCompetitionsForCup(this);
    }

    @Override
    public Competition getCompetition() {
        throw new RuntimeException("getCompetition() not implemented in Cup");
    }

    /**
     * Hashes the name only, so two cups with equal names share a bucket, which matches the name
     * branch of equals.
     */
    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Two cups are equal when their ids match or, failing that, when their names match. For
     * example, two unsaved cups both with id 0 are equal whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Cup) {
            if (this.id.equals(((Cup) obj).getId().getId())) {
                return true;
            } else {
                return this.name.equals(((Cup) obj).name);
            }
        } else
            return false;
    }

    /**
     * Wraps the item in a one-element list and calls addItems on every cup of the item's
     * competition. addItems can remove entries from that list, and the same list is passed to each
     * cup in turn.
     */
    public static <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void addItemToCups(Class<C> cupClass,
                                                                                                      T item) throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Collection<Cup> cups = PersistenceProviderImpl.getInstance().getCupsOfCompetition(item.getCompetition());
        List<T> newItems = new ArrayList<>(1);
        newItems.add(item);
        for (Cup cup : cups) {
            cup.addItems(newItems, cupClass, false);
        }
    }

    /**
     * Forwards a changed item to checkModifiedItem of every cup that includes the item's
     * competition.
     */
    public static <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void checkItemModificationForCups(
            Class<C> cupClass, T item) throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Collection<Cup> cups = PersistenceProviderImpl.getInstance().getCupsOfCompetition(item.getCompetition());
        for (Cup cup : cups) {
            cup.checkModifiedItem(item, cupClass);
        }
    }

    /**
     * <b>Performance: O(n^2), n: #AthletesInComp</b>
     */
    public static <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> void removeItemFromCups(T item,
                                                                                                            Class<C> cupItemClass) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Collection<Cup> cups = PersistenceProviderImpl.getInstance().getCupsOfCompetition(item.getCompetition());
        Collection<T> items = new ArrayList<>(1);
        items.add(item);
        for (Cup cup : cups) {
            cup.genericRemoveItems(cupItemClass, items);
        }
    }

    /**
     * A missing cup item is repaired by giving the item a new cup item with a perfect match. If
     * the item is alone in its cup item, it is removed and re-added with transitive reassignment
     * so it can be matched again from scratch; otherwise the existing cup item handles the change
     * itself.
     */
    public <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void checkModifiedItem(T item, Class<C> cupClass)
            throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        C cupItem = PersistenceProviderImpl.getInstance().getCupItem(this, cupClass, item);
        if (cupItem == null) {
            // Should not happen
            System.err.println("Should not happen: Item without Cup Item. Assigning to new cup Item. ID=" + item.getId().getSoapId());
            this.assignItemToCupItem(item, null, cupClass, Similarity.PERFECT_MATCH);
            return;

        }
        if (cupItem.getNoOfItems() == 1) {
            List<T> items = new ArrayList<>(1);
            items.add(item);
            this.genericRemoveItems(cupClass, items);
            this.addItems(items, cupClass, true);
        } else {
            cupItem.modifiedItem(item, true);
        }

    }

    /**
     * Moves the item from its current cup item to the given one. It returns early when they are
     * already equal, deletes the old cup item once it has no items left, and creates a new
     * single-item cup item when the target is null.
     */
    public <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void assignItemToCupItem(T item, C cupItem,
                                                                                                      Class<C> cupClass, Similarity similarity) throws ApjRuntimeException, PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        C oldCupItem = PersistenceProviderImpl.getInstance().getCupItem(this, cupClass, item);
        if (oldCupItem != null) {
            if (oldCupItem.equals(cupItem))
                return;
            oldCupItem.removeCompItem(item);
            removeCupItemIfEmpty(oldCupItem);
        }
        if (cupItem == null) {
            newSingleCupItem(item, cupClass, true);
        } else {
            cupItem.addCompItem(item, similarity, true);
        }
    }

    /**
     * <b>Performance: O(m^2)
     * m: #ItemsInComp
     * </b>
     */
    public <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> void addItems(
            Collection<T> newItems, Class<C> cupClass, boolean transitiveReassignment)
            throws PersistenceException, ApjRuntimeException {
        // Matching runs first; every item it leaves unassigned gets its own new cup item with a
        // perfect match.
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Collection<T> remainingNewItems = genericAddItems(cupClass, newItems, transitiveReassignment);
        for (T remainingAC : remainingNewItems) {
            newSingleCupItem(remainingAC, cupClass, transitiveReassignment);
        }
    }

    /**
     * Creates the cup item through the persistence provider, bound to this cup, and adds the item
     * as a perfect match.
     */
    private <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> void newSingleCupItem(
            T item, Class<C> cupClass, boolean transitiveReassignment) throws PersistenceException, ApjRuntimeException {
        C newCupAgeClass = PersistenceProviderImpl.getInstance().createCupItem(this, cupClass, item);
        newCupAgeClass.addCompItem(item, Similarity.PERFECT_MATCH, transitiveReassignment);
    }

    public <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> void addCompetitionItems(
            Competition comp, Class<C> cupClass, Class<T> itemClass) throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        // Loads all items of the competition via getCompItems$ and adds them without transitive
        // reassignment.
        this.addItems(getCompItems$(comp, itemClass), cupClass, false);
    }

    /**
     * <b>Performance: O(m^2)
     * m: #ItemsInComp
     * </b>
     */
    private <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> Collection<T> genericAddItems(
            Class<C> cupClass, Collection<T> newItems, boolean transitiveReassignment)
            throws PersistenceException, ApjRuntimeException {

        PersistenceProviderImpl.getInstance().checkTransaction(true);
        // Works directly on the caller's collection: items are removed from it as they are
        // assigned, and the same collection is returned.
        Iterator<T> newAthletesIterator = newItems.iterator();
        // Cup items assigned in this pass are removed from this list so they are not offered to
        // later items.
        List<C> cupItems = this.getCupItems$(cupClass);
        MinimizeMap<T, C> minmizeMap = new MinimizeMap<>();
        while (newAthletesIterator.hasNext()) {
            T curAth = newAthletesIterator.next();
            // Distances are compared against 1, so a cup item is only a candidate below 1, and it
            // only becomes bestAth when it is a new minimum under 0.15. For distances 0.3, 0.1 and
            // 0.12, the minimum becomes 0.1 and the second cup item is chosen.
            double minDistance = 1;
            C bestAth = null;
            Iterator<C> cupIterator = cupItems.iterator();
            twoLoops: while (cupIterator.hasNext()) {
                C ca = cupIterator.next();
                double fittingDistance;
                try {
                    fittingDistance = ca.assignIfFits(curAth, transitiveReassignment);
                } catch (CompetitionAlreadyReferencedException e) {
                    minmizeMap.remove(ca);
                    cupIterator.remove();
                    bestAth = null;
                    break twoLoops;
                }
                // A distance of exactly 0.0 means assignIfFits has already assigned the item. The
                // item, the cup item and any pending similar match for that cup item are all
                // removed, and the search moves to the next item.
                if (fittingDistance != 0.0) {
                    if (fittingDistance < minDistance) {
                        minDistance = fittingDistance;
                        if (fittingDistance < 0.15) {
                            bestAth = ca;
                        }
                    }
                } else {
                    minmizeMap.remove(ca);
                    newAthletesIterator.remove();
                    cupIterator.remove();
                    bestAth = null;
                    break twoLoops;
                }
            }
            if (bestAth != null) {
                // Only items with a close candidate enter the map; the map is keyed by cup item,
                // and get returns one item per key for the second pass.
                minmizeMap.add(bestAth, curAth, minDistance);
            }
        }
        // Second pass: each chosen cup item takes its mapped item as a similar match; an item that
        // is taken is removed from the collection that is returned.
        for (C cupItem : minmizeMap.getKeySet()) {
            T compItem = minmizeMap.get(cupItem);
            try {
                cupItem.addCompItem(compItem, Similarity.SIMILAR, transitiveReassignment);
                newItems.remove(compItem);
            } catch (CompetitionAlreadyReferencedException e) {
                // item stays in newItems and gets its own cup item
            }
        }
        return newItems;
    }

    /**
     * Teams are loaded in full (with the flag set to true) and filtered in memory by competition;
     * every other item class is queried by competition directly.
     */
    private <T extends ApjDataBaseObject> List<T> getCompItems$(Competition comp, Class<T> compItemClass)
            throws PersistenceException {
        List<T> newAthletes;
        if (Team.class.equals(compItemClass)) {
            newAthletes = PersistenceProviderImpl.getInstance().getDatabaseObjects(compItemClass, true);
            Iterator<T> iterator = newAthletes.iterator();
            while (iterator.hasNext()) {
                Competition comp2 = iterator.next().getCompetition();

                if (!comp.equals(comp2))
                    iterator.remove();
            }
        } else {
            newAthletes = PersistenceProviderImpl.getInstance().getDatabaseObjects(compItemClass, comp);
        }
        return newAthletes;
    }

    /**
     * The boolean flag passed to the provider is true only when the cup item class is CupTeam.
     */
    private <C extends CupAssociationHandler<?>> List<C> getCupItems$(Class<C> cupClass) throws PersistenceException {
        return PersistenceProviderImpl.getInstance().getDatabaseObjects(cupClass, this, CupTeam.class.equals(cupClass));
    }

    /**
     * Loads all items of the competition and unassigns them from this cup's cup items of the given
     * class.
     */
    public <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void genericCompetitionRemoval(Competition comp,
                                                                                                            Class<C> cupClass, Class<T> compItemClass) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        List<T> athletes = this.getCompItems$(comp, compItemClass);
        this.genericRemoveItems(cupClass, athletes);
    }

    public <C extends CupAssociationHandler<T>, T extends ApjDataBaseObject> void genericRemoveItems(Class<C> cupClass,
                                                                                                     Collection<T> items) throws PersistenceException {
        // Works on a copy, so the caller's collection is left unchanged. Each cup item removes at
        // most one item per call: after the first hit the loop breaks, that item leaves the copy,
        // and the cup item is deleted if it is now empty.
        List<C> cupAthletes = this.getCupItems$(cupClass);
        List<T> itemList = new ArrayList<>(items);
        for (C ca : cupAthletes) {
            Iterator<T> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                if (ca.removeIfContains(iterator.next())) {
                    iterator.remove();
                    removeCupItemIfEmpty(ca);
                    break;
                }
            }
        }
    }

    /**
     * CupAthlete items are removed through their dedicated provider method; all other cup items
     * are removed as generic objects.
     */
    private <C extends CupAssociationHandler<?>> void removeCupItemIfEmpty(C cupItem) throws PersistenceException {
        if (cupItem.getNoOfItems() == 0) {
            if (cupItem instanceof CupAthlete) {
                PersistenceProviderImpl.getInstance().removeCupAthlete((CupAthlete) cupItem);
            } else {
                PersistenceProviderImpl.getInstance().removeObject(cupItem);
            }
        }
    }

    /**
     * Sets the completed flag on every cup item of the given class that belongs to this cup.
     */
    public <C extends CupAssociationHandler<?>> void markCompleted(Class<C> cupClass) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        List<C> cupItems = PersistenceProviderImpl.getInstance().getDatabaseObjects(cupClass, this, false);
        for (C ci : cupItems) {
            ci.setAssignmentCompleted(true);
        }
    }

    /**
     * Only the athlete column class is supported; any other class is rejected with
     * CUSTOMINFORMATION_NOT_IMPLEMENTED.
     */
    public <T extends CustomCupColumn> T addCustomColumn(Class<T> colClass, String colName, Integer orderIndex)
            throws PersistenceException {
        if (colClass.equals(CustomCupAthColumn.class)) {
            return (T) PersistenceProviderImpl.getInstance().createCustomCupAthColumn(this, colName, orderIndex);
        } else {
            throw new PersistenceException(KnownExceptions.CUSTOMINFORMATION_NOT_IMPLEMENTED);
        }
    }

    /**
     * Returns the cached list when present. Otherwise it builds three parameters, the team
     * minimum, the athlete minimum and the number of assigned competitions, each tied to this cup,
     * and caches them.
     */
    public Collection<DefaultCupParam> getDefaultGlobalParams()
            throws PersistenceException {
        List<DefaultCupParam> cachedObject = cacheParam.getCachedObject();
        if (cachedObject != null) {
            return cachedObject;
        }
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        List<DefaultCupParam> result = new ArrayList<>();

        result.add(new DefaultCupParam(minTeamParticipations, "Mindest-Cup-Teilnahmen Team", this));
        result.add(new DefaultCupParam(minAthleteParticipations, "Mindest-Cup-Teilnahmen Athlet", this));
        {
            Set<Competition> assignedCompetitions = getAssignedCompetitions();
            result.add(new DefaultCupParam(assignedCompetitions.size(), "Anzahl Cup-Veranstaltungen", this));
        }
        cacheParam.setCache(result);
        return result;
    }

    /**
     * Cached Methods for Cup analysis.
     */
    private CupCache getCache() throws PersistenceException {
        // Builds the CupCache from this cup on first use and reuses it afterwards; every mapping
        // and lookup method below goes through it.
        CupCache result = cache.getCachedObject();
        if (result == null) {
            result = new CupCache(this);
            cache.setCache(result);
        }
        return result;
    }

    public CupAgeClass mapCupCompAgeClass(ID ageClassId) throws PersistenceException {
        return getCache().getCupAgeClass(ageClassId);
    }

    public CupTeam mapCupCompTeam(ID teamId) throws PersistenceException {
        return getCache().getCupTeam(teamId);
    }

    public CupAthlete mapCupCompAthlete(ID athleteId) throws PersistenceException {
        return getCache().getCupAthlete(athleteId);
    }

    public Collection<AgeClass> getAssignedAgeClasses(CupAgeClass cupAgeClass) throws PersistenceException {
        return getCache().getAgeClassOfCupClasses(cupAgeClass);
    }

    public Collection<Team> getAssignedTeams(CupTeam cupTeam) throws PersistenceException {
        return getCache().getTeamsOfCupTeams(cupTeam);
    }

    public Collection<Athlete> getAssignedAthletes(CupAthlete cupAthlete) throws PersistenceException {
        return getCache().getAthletesOfCupAthletes(cupAthlete);
    }

    public Collection<CupAgeClass> getCachedAgeClasses() throws PersistenceException {
        return getCache().getCupAgeClasses();
    }

    public Collection<CupTeam> getCachedTeams() throws PersistenceException {
        return getCache().getCupTeams();
    }

    public Collection<CupAthlete> getCachedAthletes() throws PersistenceException {
        return getCache().getCupAthletes();
    }

    /**
     * Counts the teams grouped under the cup team against the minimum. For example, 3 teams with a
     * minimum of 3 gives true. The minimum is unboxed, so it must be set.
     */
    public boolean isFinisher(CupTeam cupTeam) throws PersistenceException {
        return getCache().getTeamsOfCupTeams(cupTeam).size() >= getMinTeamParticipations();
    }

    /**
     * Same rule as the team check, using the athletes grouped under the cup athlete and the
     * athlete minimum.
     */
    public boolean isFinisher(CupAthlete cupAthlete) throws PersistenceException {
        return getCache().getAthletesOfCupAthletes(cupAthlete).size() >= getMinAthleteParticipations();
    }

}
