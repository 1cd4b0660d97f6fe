/*
 * Holds an abstract persisted entry that registers for one discipline with an optional
 * registration result. It uses joined-table inheritance, so each subclass adds its own table.
 * Creating a registration, or changing its result to a different value, flags the discipline as
 * changed since auto-distribution. Identity, hashing and equality rest only on the generated id,
 * and the competition is read through the discipline.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Objects;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Cache(isolation = CacheIsolationType.ISOLATED)
@Entity(name = "STARTERREG")
@Inheritance(strategy = InheritanceType.JOINED)
@NoAPJUiInfo
public abstract class StarterRegistration implements ApjDataBaseObject {

    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = 0L;

    @XmlIDREF
    @JoinColumn(name = "DISC")
    private Disciplin discipline;

    /**
     * Null means no result was given. It starts as null for the no-argument JPA constructor.
     */
    @Column(name = "REG_RESULT")
    private Double registrationResult = null;

    StarterRegistration() {
    }

    public StarterRegistration(Disciplin discipline, Double registrationResult) throws PersistenceException {
        this.discipline = discipline;
        this.registrationResult = registrationResult;
        // Needs a non-null discipline. Each new registration flags the discipline so the next
        // auto-distribution knows its input changed.
        discipline.setChangedSinceAutoDistribution();
    }

    @Override
    public Competition getCompetition() {
        return getDisciplin().getCompetition();
    }

    public Disciplin getDisciplin() {
        return discipline;
    }

    public Double getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(Double registrationResult) {
        // Objects.equals treats two nulls as equal. Setting the same value, including null to
        // null, does not flag the discipline.
        if (Objects.equals(registrationResult, this.registrationResult) == false) {
            discipline.setChangedSinceAutoDistribution();
        }
        this.registrationResult = registrationResult;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public int hashCode() {
        // Uses the raw id, so all unsaved instances with id 0 share a hash. equals compares the
        // wrapped IDs.
        return this.id.hashCode();
    }

    @Override
    public boolean equals(Object oth) {
        if (oth instanceof StarterRegistration) {
            return getId().equals(((StarterRegistration) oth).getId());
        } else {
            return false;
        }
    }
}
