/*
 * Assigns one discipline to one discipline place of the same competition and keeps a list of
 * assigned heat numbers for that pair. The constructor rejects a pair from different competitions,
 * and the pair alone decides equality and ordering. getSoapType combines the discipline's full
 * SOAP type, the place's light SOAP type and the heat numbers in ascending order. If the
 * discipline has an age class, its details are added too.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
@Entity(name = "DiscPlaceDiscMapper")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class DisciplinePlaceDisciplineMapper implements ApjDataBaseObject, Comparable<DisciplinePlaceDisciplineMapper> {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "DISC_PLACE")
    private DisciplinePlace place;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "DISC")
    private Disciplin discipline;

    /**
     * Null until getHeats first runs; both constructors leave it unset.
     */
    @Column(name = "ASSIGNED_HEATS")
    @ElementCollection
    private List<Integer> heats;

    public DisciplinePlaceDisciplineMapper(DisciplinePlace place, Disciplin discipline) throws PersistenceException {
        id = 0L;
        // Checked before any field is assigned; both arguments must be non-null because their
        // competitions are read.
        if (!discipline.getCompetition().equals(place.getCompetition())) {
            throw new PersistenceException(KnownExceptions.DISC_PLACE_COMPETITION_MISMATCH_P2, discipline.getName(), place.getName());
        }
        this.discipline = discipline;
        this.place = place;
    }

    /**
     * For IO
     */
    DisciplinePlaceDisciplineMapper() {
        id = 0L;
    }

    public Disciplin getDiscipline() {
        return discipline;
    }

    public DisciplinePlace getDisciplinePlace() {
        return place;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public Competition getCompetition() {
        return getDiscipline().getCompetition();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DisciplinePlaceDisciplineMapper) {
            DisciplinePlaceDisciplineMapper dpm = (DisciplinePlaceDisciplineMapper) o;
            // Equal when both place and discipline are equal, regardless of the heat list.
            return getDisciplinePlace().equals(dpm.getDisciplinePlace()) && getDiscipline().equals(dpm.getDiscipline());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getDisciplinePlace().getId().hashCode() ^ getDiscipline().getId().hashCode();
    }

    @Override
    public String getName() {
        // Joins the two names with a colon, e.g. place Hall 1 and discipline Sprint give Hall
        // 1:Sprint.
        return place.getName() + ":" + discipline.getName();
    }

    public PlaceOfDisciplineType getSoapType() throws PersistenceException {
        PlaceOfDisciplineType result = new PlaceOfDisciplineType();
        result.setId(getId().getSoapId());
        result.setDiscipline(getDiscipline().getSoapType());
        result.setPlace(getDisciplinePlace().getLightSoapType());
        // getHeats returns the stored list itself, so this sort reorders the entity's heats in
        // place rather than a copy.
        List<Integer> sortedHeats = getHeats();
        Collections.sort(sortedHeats);
        for (Integer heatNo : sortedHeats) {
            result.getAssignedHeats().add(BigInteger.valueOf(heatNo));
        }
        // Age class name and all-registered mode are set only when the discipline has an age
        // class; otherwise those SOAP fields keep their defaults.
        AgeClass ageClass = getDiscipline().getAgeClass();
        if (ageClass != null) {
            result.setAgeClassName(ageClass.getName());
            result.setAgeClassAllRegMode(ageClass.isAllRegisteredMode());
        }
        return result;
    }

    @Override
    public int compareTo(DisciplinePlaceDisciplineMapper other) {
        // Sorted by discipline first; the place only breaks ties, using DisciplinePlace's
        // type-index-then-name order.
        int comp = getDiscipline().compareTo(other.getDiscipline());
        if (comp == 0) {
            comp = getDisciplinePlace().compareTo(other.getDisciplinePlace());
        }
        return comp;
    }

    public List<Integer> getHeats() {
        // Created lazily so callers can add heat numbers to the returned list without a null
        // check; changes to that list change the entity.
        if (heats == null) {
            heats = new ArrayList<Integer>();
        }
        return heats;
    }
}
