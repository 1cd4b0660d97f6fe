/*
 * Persists which Athlete a Result belongs to, both as a JPA entity with its own isolated cache and
 * as XML. In XML the result and the athlete appear only as ID references, and the generated key is
 * left out. The result can be swapped later through the package-level setResult, while the athlete
 * is fixed when the mapper is constructed.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.NoAPJUiInfo;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Mapping result to athlete.
 */
@SuppressWarnings("serial")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "RESATHMAP")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class ResultAthleteMapper extends ResultMapper {

  /**
   * ID for jpa.
   */
  @XmlTransient
  @Id
  @GeneratedValue(strategy=GenerationType.TABLE)
  private Long id = 0L;

  /**
   * Joined one-to-one through the Result column, so each mapper holds exactly one result.
   */
  @XmlIDREF
  @OneToOne
  @JoinColumn(name="Result")
  private Result result;

  /**
   * Many-to-one, so several mappers may point at the same athlete.
   */
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="Athlete")
  private Athlete athlete;

  public ResultAthleteMapper() {
    // Reflection
  }

  public ResultAthleteMapper(Result result, Athlete athlete) {
    this.result = result;
    this.athlete = athlete;
  }

  @Override
  public Result getResult() {
    return this.result;
  }

  @Override
  void setResult(Result result) {
    this.result = result;
  }

  /**
   * Get referenced athlete.
   * @return Athlete belonging to a result.
   */
  public Athlete getAthlete() {
    return this.athlete;
  }
  
  @Override
  public ID getId() {
    // Before JPA assigns a key, this wraps the initial 0L.
    return new ID(this.id);
  }

  @Override
  public String getName() {
    // Both references must be set. For example, athlete "A" and result "R" give "A:R".
    return this.athlete.getName() + ":" + this.result.getName();  //$NON-NLS-1$
  }

}
