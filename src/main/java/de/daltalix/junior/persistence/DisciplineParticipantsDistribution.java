/*
 * Keeps one settings record per discipline: three grouping flags, a fill-fastest-heats flag and a
 * sorting mode, persisted through JPA and serialized through JAXB. The discipline reference fixes
 * the record's identity, name and competition, while the setters change only the settings.
 * getSoapType copies the five settings into the SOAP type and leaves out the id and the
 * discipline.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.ParticipantsSortingType;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
@Entity(name = "DisciplinePartDist")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class DisciplineParticipantsDistribution implements ApjDataBaseObject {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id;

    /**
     * One-to-one link, serialized as a reference to the discipline's XML ID; equals, hashCode,
     * getName and getCompetition all dereference it, so it must be set before they are called.
     */
    @XmlIDREF
    @OneToOne
    @JoinColumn(name = "DISCIPLINE")
    private Disciplin discipline;

    @Column(name = "genderGroup")
    private boolean genderGroup;

    @Column(name = "teamGroup")
    private boolean teamGroup;

    @Column(name = "ageClassGroup")
    private boolean ageClassGroup;

    @Column(name = "fillFastedHeats")
    private boolean fillFastedHeats;

    /**
     * Stored as the enum constant's name, so existing rows hold constant names and depend on those
     * names staying unchanged.
     */
    @Column(name = "sorting")
    @Enumerated(EnumType.STRING)
    private ParticipantsSortingType sorting;

    /**
     * Defaults: grouping by team and age class on, by gender off, sorting by best registration;
     * fillFastedHeats keeps Java's default false.
     */
    public DisciplineParticipantsDistribution(Disciplin discipline) {
        id = 0L;
        this.discipline = discipline;
        genderGroup = false;
        teamGroup = true;
        ageClassGroup = true;
        sorting = ParticipantsSortingType.BEST_REGISTRATION;
    }

    /**
     * For IO
     */
    DisciplineParticipantsDistribution() {
        // Only id is initialized here; discipline and sorting stay null, so getSorting returns
        // null until sorting is set.
        id = 0L;
    }

    public Disciplin getDiscipline() {
        return discipline;
    }

    public void setGenderGroup(boolean genderGroup) {
        this.genderGroup = genderGroup;
    }

    public void setTeamGroup(boolean teamGroup) {
        this.teamGroup = teamGroup;
    }

    public void setAgeClassGroup(boolean ageClassGroup) {
        this.ageClassGroup = ageClassGroup;
    }

    public void setFillFastedHeats(boolean fillFastedHeats) {
        this.fillFastedHeats = fillFastedHeats;
    }

    public void setSorting(ParticipantsSortingType sorting) {
        this.sorting = sorting;
    }

    public boolean isGenderGroup() {
        return genderGroup;
    }

    public boolean isTeamGroup() {
        return teamGroup;
    }

    public boolean isAgeClassGroup() {
        return ageClassGroup;
    }

    public boolean isFillFastedHeats() {
        return fillFastedHeats;
    }

    public ParticipantsSortingType getSorting() {
        return sorting;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DisciplineParticipantsDistribution) {
            // Two records for the same discipline are equal even if their settings differ, and
            // hashCode follows the same rule.
            return getDiscipline().equals(((DisciplineParticipantsDistribution) obj).getDiscipline());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getDiscipline().hashCode();
    }

    @Override
    public String getName() {
        // Delegates to the discipline, so the record is shown under its discipline's name.
        return getDiscipline().getName();
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public Competition getCompetition() throws PersistenceException {
        return getDiscipline().getCompetition();
    }

    /**
     * Values are copied as they stand, so a null sorting from the package-private constructor
     * reaches the SOAP type as null.
     */
    public DisciplineDistributionSettingsType getSoapType() throws PersistenceException {
        DisciplineDistributionSettingsType result = new DisciplineDistributionSettingsType();
        result.setGenderGroup(isGenderGroup());
        result.setTeamGroup(isTeamGroup());
        result.setAgeClassGroup(isAgeClassGroup());
        result.setFillFastedHeats(isFillFastedHeats());
        result.setSorting(getSorting());
        return result;
    }
}
