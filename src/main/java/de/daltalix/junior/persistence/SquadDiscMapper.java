/*
 * Persists the assignment of one Squad to one Disciplin, as a JPA entity with an isolated cache
 * and as XML. The public constructor rejects pairs from different competitions. That check is what
 * allows getCompetition to read only the disciplin's competition. Identity is the squad-disciplin
 * pair rather than the generated key, so duplicate assignments compare equal.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Mapping squad to disc.
 */
@NoAPJUiInfo
@SuppressWarnings("serial")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "SquadDiscMapper")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class SquadDiscMapper implements ApjDataBaseObject {

  /**
   * ID for jpa.
   */
  @XmlTransient
  @Id
  @GeneratedValue(strategy=GenerationType.TABLE)
  private Long id = 0L;

  /**
   * Many-to-one, so one squad can be mapped to several disciplins.
   */
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="SQUAD")
  private Squad squad;

  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="DISC")
  private Disciplin disciplin;

  /**
   * Constructor.
   * @param squad Squad for this relation.
   * @param disc Given disc must be set.
   * @throws PersistenceException If squad and disc competition are not equal.
   */
  public SquadDiscMapper(Squad squad, Disciplin disc) throws PersistenceException {
    // The squad must have a competition, since equals is called on it.
    if (!squad.getCompetition().equals(disc.getCompetition())) {
      throw new PersistenceException(KnownExceptions.SQUAD_DISC_COMPETITION_MISMATCH_P2, squad.getName(), disc.getName());
    }
    this.squad = squad;
    this.disciplin = disc;
  }
  
  SquadDiscMapper() {
    // Reflection
  }

  /**
   * Squad of this relation.
   * @return Squad.
   */
  public Squad getSquad() {
    return this.squad;
  }

  /**
   * Get the disciplin of this relation.
   * @return Referenced disc.
   */
  public Disciplin getDisciplin() {
    return this.disciplin;
  }

  @Override
  public ID getId() {
    return new ID(this.id);
  }

  @Override
  public Competition getCompetition() {
    // This is derived rather than stored. It is correct for the squad as well because the
    // constructor checks that both competitions match.
    return getDisciplin().getCompetition();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof SquadDiscMapper) {
      SquadDiscMapper ddm = (SquadDiscMapper) obj;
      // The mappers' own keys are ignored. Two mappers for the same squad and disciplin are equal
      // even when their ids differ.
      return this.getDisciplin().equals(ddm.getDisciplin()) && this.getSquad().equals(ddm.getSquad());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // XOR of the two ID hashes. For example, hashes 3 and 5 give 6, and swapping them gives the
    // same result.
    return getDisciplin().getId().hashCode() ^ getSquad().getId().hashCode();
  }

  @Override
  public String getName() {
    // Both references must be set. For example, squad "S" and disciplin "D" give "S:D".
    return squad.getName() + ":" + disciplin.getName();  //$NON-NLS-1$
  }

}
