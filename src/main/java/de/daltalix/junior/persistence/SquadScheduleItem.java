/*
 * Persists one schedule slot that ties an optional squad to an ordered list of discipline places
 * at a start time, with an optional planned end and a printed flag. It is stored as a JPA entity
 * and mapped to XML by field. The constructor and the time setters check that all places and the
 * squad share one competition and that the slot fits that competition's schedule window. Equality,
 * hashing, ordering and linking depend only on the squad and the places. Linked items are those
 * with the same start, the same end and the same set of places but a different id. They are folded
 * into the SOAP form one level deep.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.persistence.jaxb.TimeAdapter;
import de.daltalix.junior.tools.DateTool;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "SquadScheduleItem")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class SquadScheduleItem implements ApjDataBaseObject, Comparable<SquadScheduleItem> {

    /**
     * Starts at 0 until JPA assigns a table-generated value. getId wraps it in an ID.
     */
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = 0L;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "SQUAD")
    private Squad squad;

    /**
     * Many-to-many join whose list order is kept in the INDEX column. equals and hashCode ignore
     * that order.
     */
    @XmlIDREF
    @ManyToMany
    @OrderColumn(name = "INDEX")
    private List<DisciplinePlaceDisciplineMapper> place;

    @Column(name = "COMPDATE")
    @Temporal(TemporalType.TIME)
    @XmlJavaTypeAdapter(TimeAdapter.class)
    @XmlSchemaType(name = "time")
    private Date time;

    @Column(name = "PLANNED_END")
    @Temporal(TemporalType.TIME)
    @XmlJavaTypeAdapter(TimeAdapter.class)
    @XmlSchemaType(name = "time")
    private Date plannedEnd;

    /**
     * Nullable in the database, so isPrinted maps a stored null to false.
     */
    @Column(name = "PRINTED")
    private Boolean printed = false;

    /**
     * Formats the start time as hours and minutes for getName.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Create a new SquadScheduleItem object
     *
     * @param squad
     * @param places
     * @param time
     * @throws PersistenceException
     */
    public SquadScheduleItem(Squad squad, List<DisciplinePlaceDisciplineMapper> places, Date time) throws PersistenceException {
        Competition comp = null;
        DisciplinePlaceDisciplineMapper basePlace = new DisciplinePlaceDisciplineMapper();
        // The first place fixes the competition and becomes basePlace, which names the error
        // message. Later places are compared to it by reference, not by equals.
        for (DisciplinePlaceDisciplineMapper place : places) {
            if (comp == null) {
                comp = place.getCompetition();
                basePlace = place;
            } else if (comp != place.getCompetition()) {
                throw new PersistenceException(KnownExceptions.DISCPLACE_COMPETITION_MISMATCH_P2, basePlace.getName(),
                        place.getName());
            }
        }

        // With an empty places list comp stays null, so a non-null squad fails here as long as
        // Competition.equals returns false for null.
        if (squad != null && !squad.getCompetition().equals(comp)) {
            throw new PersistenceException(KnownExceptions.SQUAD_DISCPLACE_COMPETITION_MISMATCH_P2, squad.getName(),
                    basePlace.getName());
        }

        this.squad = squad;
        this.place = places;
        this.time = time;
        // The range check runs only after the fields are set, because it reads the competition and
        // times through the getters.
        checkInRange();
    }

    /**
     * Either bound may be null to leave that side open. The start is checked against scheduleStart
     * and the planned end against scheduleEnd. A start equal to the bound passes because before
     * and after are strict.
     */
    public void checkCheckScheduleItemInRange(Date scheduleStart, Date scheduleEnd) throws PersistenceException {
        // Check time is in schedule range
        Date itemStartTime = getStartTime();
        if (itemStartTime != null && scheduleStart != null && itemStartTime.before(scheduleStart)) {
            throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_OUT_OF_RANGE_P1, this.getName());
        }
        // Check planned end is in schedule range
        Date itemEndTime = getPlannedEnd();
        if (itemEndTime != null && scheduleEnd != null && itemEndTime.after(scheduleEnd)) {
            throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_OUT_OF_RANGE_P1, this.getName());
        }
    }

    /**
     * Skips the check when there is no competition or its schedule is disabled. Otherwise it
     * applies the competition's window.
     */
    private void checkInRange() throws PersistenceException {
        Competition comp = this.getCompetition();
        if (comp != null && !comp.isScheduleDisabled()) {
            checkCheckScheduleItemInRange(comp.getScheduleStart(), comp.getScheduleEnd());
        }
    }

    SquadScheduleItem() {
    }

    public Squad getSquad() {
        return squad;
    }

    public List<DisciplinePlaceDisciplineMapper> getDisciplinePlace() {
        return place;
    }

    public Date getStartTime() {
        return time;
    }

    /**
     * Set the start time
     *
     * @param time
     * @throws PersistenceException
     */
    public void setStartTime(Date time) throws PersistenceException {
        this.time = time;
        // The new value is stored before the check, so it stays in place even when the check
        // throws.
        checkInRange();
    }

    public Date getPlannedEnd() {
        return plannedEnd;
    }

    public void setPlannedEnd(Date plannedEnd) throws PersistenceException {
        this.plannedEnd = plannedEnd;
        checkInRange();
    }

    public boolean isPrinted() {
        if (printed == null) return false;
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public Competition getCompetition() {
        // The squad's competition wins. When there is no squad, the first place is used, which the
        // constructor's same-competition rule makes enough.
        Squad squad = this.getSquad();
        if (squad != null) {
            return squad.getCompetition();
        }
        // All discipline places belong to the same competition, so the first one is enough
        if (getDisciplinePlace().isEmpty() == false) {
            return getDisciplinePlace().get(0).getCompetition();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Places are compared as a set of members, ignoring order. Squads are then compared with
        // null matching only null. Times and printed are ignored.
        if (o instanceof SquadScheduleItem) {
            SquadScheduleItem sdm = (SquadScheduleItem) o;
            if (this.getDisciplinePlace().size() != sdm.getDisciplinePlace().size()) {
                return false;
            }
            for (DisciplinePlaceDisciplineMapper place : this.getDisciplinePlace()) {
                if (sdm.getDisciplinePlace().contains(place) == false) {
                    return false;
                }
            }
            if (this.getSquad() == null) {
                if (sdm.getSquad() == null) {
                    return true;
                }
                return false;
            }
            return this.getSquad().equals(sdm.getSquad());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the place ids and then the squad id. It does not depend on order, which keeps it
        // consistent with equals ignoring place order.
        int hash = 0;
        for (DisciplinePlaceDisciplineMapper place : this.getDisciplinePlace()) {
            hash = hash ^ place.getId().hashCode();
        }
        Squad squad = this.getSquad();
        if (squad == null) return hash;
        return hash ^ squad.getId().hashCode();
    }

    /**
     * For squad "3", places A and B, and start 09:30 this gives "R 3:[A, B]:09:30". With no squad
     * and no time it gives "[A, B]:".
     */
    @Override
    public String getName() {
        String squadName = "";
        Squad squad = getSquad();
        if (squad != null) {
            squadName = "R " + squad.getName() + ":";
        }
        String places = "";
        boolean first = true;
        for (DisciplinePlaceDisciplineMapper place : this.getDisciplinePlace()) {
            if (first == false) {
                places = places + ", ";
            }
            first = false;
            places = places + place.getName();
        }
        String name = squadName + "[" + places + "]:";
        if (time != null) {
            name += DateTool.formatDate(time, FORMATTER);
        }
        return name;
    }

    public ScheduleItemType getSoapType(List<SquadScheduleItem> possibleLinkedItems) throws PersistenceException {
        ScheduleItemType result = new ScheduleItemType();
        result.setScheduleItemId(this.getId().getSoapId());

        Squad squad = this.getSquad();
        if (squad != null) {
            result.setSquad(squad.getSoapType());
        }
        // Adds to the list owned by the result, so places are appended in this item's stored
        // order.
        List<PlaceOfDisciplineType> soapPlaces = result.getDisciplinePlace();
        for (DisciplinePlaceDisciplineMapper place : this.getDisciplinePlace()) {
            soapPlaces.add(place.getSoapType());
        }
        result.setTime(DateTool.convertDate(this.getStartTime()));
        result.setPlannedEnd(DateTool.convertDate(this.getPlannedEnd()));
        result.setPrinted(this.isPrinted());

        if (this.getCompetition().isScheduleDisabled() == false) {
            List<SquadScheduleItem> linkedItems = this.getLinkedItems(possibleLinkedItems);
            // If this item is printed but any linked item is not, the result reports not printed.
            if (this.isPrinted() && linkedItems.stream().anyMatch(l -> l.isPrinted() == false)) { // we cannot have items printed and not-printed linked together
                result.setPrinted(false);
            }
            for (SquadScheduleItem linkedItem : linkedItems) {
                // Each linked item is converted with an empty candidate list, so its own links are
                // not expanded and recursion stops after one level.
                result.getLinkedWith().add(linkedItem.getSoapType(new ArrayList<>()));
            }
        }
        return result;
    }

    /**
     * Keeps the candidates that isLinkedTo accepts. Because ids must differ, this item drops out
     * when it is in the collection.
     */
    public List<SquadScheduleItem> getLinkedItems(Collection<SquadScheduleItem> possibleLinkedItems) {
        return possibleLinkedItems.stream().filter(item -> this.isLinkedTo(item)).toList();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Time compared, than Squad, than number of disciplinePlaces, than times of disciplineplaces of that (sorted).
     */
    @Override
    public int compareTo(SquadScheduleItem oth) {
        // The start time is compared first. When it ties, an item with a squad sorts before one
        // without, and two squads are compared with each other.
        int compareTo = getStartTime().compareTo(oth.getStartTime());
        if (compareTo == 0) {
            if (getSquad() == null) {
                if (oth.getSquad() != null) return 1;
            } else if (oth.getSquad() == null) {
                return -1;
            } else {
                compareTo = getSquad().compareTo(oth.getSquad());
            }

            // Reached only when the start and the squad tie, with two null squads leaving
            // compareTo at 0. Fewer places sort first. Equal counts are compared pair by pair on
            // sorted copies, so the stored order does not matter.
            if (compareTo == 0) {
                compareTo = Integer.valueOf(getDisciplinePlace().size()).compareTo(oth.getDisciplinePlace().size());
                if (compareTo == 0) {
                    List<DisciplinePlaceDisciplineMapper> sortedList = new ArrayList<>(getDisciplinePlace());
                    Collections.sort(sortedList);
                    List<DisciplinePlaceDisciplineMapper> sortedListOth = new ArrayList<>(oth.getDisciplinePlace());
                    Collections.sort(sortedListOth);

                    for (int i = 0; i < getDisciplinePlace().size(); i++) {
                        compareTo = sortedList.get(i).compareTo(sortedListOth.get(i));

                        if (compareTo != 0) {
                            return compareTo;
                        }
                    }
                }
            }
        }
        return compareTo;
    }

    /**
     * Linked means equal start times, different ids, equal planned ends (both null counts as
     * equal) and the same set of place ids. The squad is not compared. Example: items at 10:00
     * with places {A, B} and {B, A} and no ends are linked.
     */
    public boolean isLinkedTo(SquadScheduleItem oth) {
        if (!getStartTime().equals(oth.getStartTime())) {
            return false;
        }
        if (getId().equals(oth.getId())) {
            return false;
        }
        if (!Objects.equals(getPlannedEnd(), oth.getPlannedEnd())) {
            return false;
        }
        Set<ID> thisPlacesIds = getDisciplinePlace().stream().map(p -> p.getId()).collect(Collectors.toSet());
        Set<ID> othPlacesIds = oth.getDisciplinePlace().stream().map(p -> p.getId()).collect(Collectors.toSet());
        // Sizes are compared first so that containsAll shows the sets are equal rather than that
        // one is a subset of the other.
        if (thisPlacesIds.size() != othPlacesIds.size()) {
            return false;
        }
        if (!thisPlacesIds.containsAll(othPlacesIds)) {
            return false;
        }
        return true;
    }

}
