/*
 * Holds a set of disciplines that must all belong to one competition, plus a start-recommended
 * flag, as a JPA entity that JAXB also serializes. The public constructor stores the given
 * collection and then checks that every discipline shares one competition, so getCompetition can
 * read it from any member. Equality and hash code depend only on which disciplines are contained,
 * not on their order or on the flag. getName and getSoapType are both built from that same
 * collection.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
@Entity(name = "DisciplineGroup")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class DisciplineGroup implements ApjDataBaseObject {

    /**
     * Starts at 0 in both constructors; the table-based generator replaces it when the entity is
     * persisted, and JAXB writes it as the XML ID through IDAdapter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id;

    @Column(name = "START_REC")
    private boolean startRecommended;

    /**
     * Serialized as references to the disciplines' XML IDs; the join column DISCIPLINE_GROUP lives
     * on the discipline table.
     */
    @XmlIDREF
    @OneToMany
    @JoinColumn(name = "DISCIPLINE_GROUP")
    private Collection<Disciplin> disciplines;

    public DisciplineGroup(Collection<Disciplin> disciplines, boolean startRecommended) throws PersistenceException {
        id = 0L;
        this.startRecommended = startRecommended;
        this.disciplines = disciplines;
        // Runs after the field is set because validation reads it through getDisciplines; a null
        // collection fails here in the loop.
        validateDisciplines();
    }

    private void validateDisciplines() throws PersistenceException {
        // The first discipline fixes the reference competition and every later one must equal it,
        // e.g. disciplines from competitions A, A, B throw on the third; an empty collection
        // passes.
        Competition comp = null;
        for (Disciplin disc : getDisciplines()) {
            if (comp == null) {
                comp = disc.getCompetition();
            }
            else if (!comp.equals(disc.getCompetition())) {
                throw new PersistenceException(KnownExceptions.DISC_GROUP_COMPETITION_MISMATCH_P1, getName());
            }
        }
    }

    /**
     * For JAXB
     */
    DisciplineGroup() {
        id = 0L;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DisciplineGroup) {
            // Mutual containsAll makes the comparison order-independent: [a, b] equals [b, a].
            if (!getDisciplines().containsAll(((DisciplineGroup) object).getDisciplines())) {
                return false;
            }
            if (!((DisciplineGroup) object).getDisciplines().containsAll(getDisciplines())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR does not depend on order, matching equals, so [a, b] and [b, a] hash alike.
        int hashcode = 13;
        for (Disciplin disc : getDisciplines()) {
            hashcode = hashcode ^ disc.hashCode();
        }
        return hashcode;
    }

    @Override
    public String getName() {
        // List.toString gives a bracketed form such as [Sprint, Relay], in collection order.
        List<String> discNames = getDisciplines().stream().map(Disciplin::getName).collect(Collectors.toList());
        return discNames.toString();
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public Competition getCompetition() throws PersistenceException {
        // After validation all disciplines share one competition, so the first one decides; an
        // empty group raises an unchecked exception instead of PersistenceException.
        Iterator<Disciplin> it = getDisciplines().iterator();
        if (!it.hasNext()) {
            throw new RuntimeException("Technical Error: Disciplinegroup without Disciplines: " + getId());
        }
        return it.next().getCompetition();
    }

    public boolean isStartRecommended() {
        return startRecommended;
    }

    public void setStartRecommended(boolean startRecommended) {
        this.startRecommended = startRecommended;
    }

    public Collection<Disciplin> getDisciplines() {
        return disciplines;
    }

    public DisciplineGroupType getSoapType() throws PersistenceException {
        DisciplineGroupType result = new DisciplineGroupType();
        result.setStartRecommended(isStartRecommended());
        result.setDisciplineGroupId(getId().getSoapId());
        // Sorted on a copy so the persisted collection keeps its order; the SOAP list follows
        // Disciplin's natural order.
        List<Disciplin> sortedDiscs = new ArrayList<Disciplin>(getDisciplines());
        Collections.sort(sortedDiscs);
        result.getDisciplines().addAll(sortedDiscs.stream()
            .map(Disciplin::getSoapType)
            .collect(Collectors.toList()));
        return result;
    }
}
