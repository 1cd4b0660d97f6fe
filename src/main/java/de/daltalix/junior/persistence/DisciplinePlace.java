/*
 * Models a named place within one competition, with optional type id and index, a free comment,
 * and either a maximum group size or a list of available lanes, each setter clearing the other.
 * Names are cleaned and must not be empty, and identity is the pair of competition and name. Two
 * SOAP exports share fillSoapDataType: the light one carries only the place data and id, while the
 * full one also asks the persistence provider singleton for the disciplines assigned to this
 * place. compareTo orders places by type index, missing indices last, then by name.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;
import de.daltalix.daltalix.junior.DisciplinePlaceLightType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.BigIntegerTool;
import de.daltalix.junior.tools.CharTool;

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
import java.util.Objects;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
@Entity(name = "DisciplinePlace")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class DisciplinePlace implements ApjDataBaseObject, Comparable<DisciplinePlace> {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id;

    @Column(name = "NAME")
    private String name;

    @Column(name = "COMMENT")
    private String comment;

    @Column(name = "TYPE_ID")
    private String typeId;

    /**
     * May be null; compareTo sorts places without an index after all indexed ones.
     */
    @Column(name = "INDEX_IN_TYPE")
    private Integer typeIndex;

    @Column(name = "MAX_GROUP_SIZE")
    private Integer maxGroupSize;

    /**
     * Stored in a separate collection table; at most one of this and maxGroupSize is non-null
     * after either setter runs.
     */
    @Column(name = "AVAILABLE_LANES")
    @ElementCollection
    private List<Integer> availableLanes;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "COMP_ID")
    private Competition competition;

    public DisciplinePlace(Competition competition, String name) throws PersistenceException {
        id = 0L;
        this.competition = competition;
        // Goes through setName so the constructor rejects a name that is empty after cleaning.
        setName(name);
    }

    /**
     * For JAXB
     */
    DisciplinePlace() {
        id = 0L;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DisciplinePlace) {
            // The other place's competition is dereferenced directly and must be non-null; names
            // are compared null-tolerantly.
            return ((DisciplinePlace) object).competition.equals(competition)
                && Objects.equals(((DisciplinePlace) object).getName(), getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals; name and competition must both be set.
        return getName().hashCode() ^ competition.hashCode();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) throws PersistenceException {
        // The stored name is the cleaned string, so getName may differ from what was passed; a
        // null or empty result throws EMPTY_DISC_PLACE_NAME and keeps the old name.
        String cleanName = CharTool.removeIllegalChars(name);
        if ((cleanName == null) || "".equals(cleanName)) {
            throw new PersistenceException(KnownExceptions.EMPTY_DISC_PLACE_NAME);
        }
        this.name = cleanName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public Competition getCompetition() throws PersistenceException {
        return competition;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Integer getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(Integer typeIndex) {
        this.typeIndex = typeIndex;
    }

    public Integer getMaxGroupSize() {
        return maxGroupSize;
    }

    /**
     * If set the available lanes are set to null
     * @param maxGroupSize
     */
    public void setMaxGroupSize(Integer maxGroupSize) {
        // Passing null clears both limits, since availableLanes is reset as well.
        this.maxGroupSize = maxGroupSize;
        availableLanes = null;
    }

    public List<Integer> getAvailableLanes() {
        return availableLanes;
    }

    /**
     * If set the max group size is set to null
     * @param availableLanes
     */
    public void setAvailableLanes(List<Integer> availableLanes) {
        // Passing null here likewise leaves both limits null.
        this.availableLanes = availableLanes;
        maxGroupSize = null;
    }

    public DisciplinePlaceType getSoapType() throws PersistenceException {
        DisciplinePlaceType result = new DisciplinePlaceType();
        fillSoapDataType(result);
        result.setDisciplinePlaceId(getId().getSoapId());

        // Disciplines
        List<DisciplineType> associatedDisciplines = result.getAssociatedDisciplines();
        // Copied before sorting so the provider's collection is not reordered; the disciplines
        // appear in their natural order.
        List<Disciplin> disciplinesForPlace = new ArrayList<Disciplin>(PersistenceProviderImpl.getInstance().getDisciplinesForPlace(this));
        Collections.sort(disciplinesForPlace);
        for (Disciplin disc : disciplinesForPlace) {
            associatedDisciplines.add(disc.getSoapType());
        }
        return result;
    }

    public DisciplinePlaceLightType getLightSoapType() {
        DisciplinePlaceLightType result = new DisciplinePlaceLightType();
        fillSoapDataType(result);
        result.setDisciplinePlaceId(getId().getSoapId());
        return result;
    }

    /**
     * Fills the fields shared by the full and the light SOAP type; each caller adds the id itself.
     */
    private void fillSoapDataType(DisciplinePlaceInfoDataType dataType) {
        dataType.setName(getName());

        dataType.setComment(getComment());

        dataType.setTypeId(getTypeId());
        dataType.setIndexInType(BigIntegerTool.toNullOrBigInteger(getTypeIndex()));

        dataType.setMaxGroupSize(BigIntegerTool.toNullOrBigInteger(getMaxGroupSize()));

        List<Integer> lanes = getAvailableLanes();
        // With no lanes the SOAP lane list stays empty; otherwise a sorted copy is exported, e.g.
        // stored [4, 1, 3] becomes 1, 3, 4 without changing the entity.
        if (lanes != null) {
            List<BigInteger> availableLanesResult = dataType.getAvailableLanes();
            ArrayList<Integer> sortedLanes = new ArrayList<Integer>(lanes);
            Collections.sort(sortedLanes);
            for (Integer lane : sortedLanes) {
                availableLanesResult.add(BigIntegerTool.toNullOrBigInteger(lane));
            }
        }
    }

    @Override
    public int compareTo(DisciplinePlace oth) {
        int comp = 0;
        // Trace: index 2 against null returns -1, null against 5 returns 1, while 3 against 3 and
        // two nulls both fall through to the name comparison, which is case-sensitive.
        if (getTypeIndex() != null) {
            if (oth.getTypeIndex() == null) {
                return -1;
            }
            comp = getTypeIndex().compareTo(oth.getTypeIndex());
        }
        else if (oth.getTypeIndex() != null) {
            return 1;
        }
        else {
            comp = 0;
        }

        if (comp == 0) {
            comp = getName().compareTo(oth.getName());
        }
        return comp;
    }
}
