/*
 * Persists which Team a Result belongs to, together with an optional starter index, as a JPA
 * entity with an isolated cache and as XML. The result and the team are written to XML as ID
 * references, and the generated key is skipped. Of the mutable state, the result is changed
 * through the package-level setResult, and the starter index can be changed publicly at any time.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.NoAPJUiInfo;

import jakarta.persistence.Column;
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
 * Mapping result to team.
 */
@SuppressWarnings("serial")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "RESTEAMMAP")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class ResultTeamMapper extends ResultMapper {

  /**
   * ID for jpa.
   */
  @XmlTransient
  @Id
  @GeneratedValue(strategy=GenerationType.TABLE)
  private Long id = 0L;

  @XmlIDREF
  @OneToOne
  @JoinColumn(name="Result")
  private Result result;

  /**
   * Many-to-one, so one team can hold several results.
   */
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="TEAM")
  private Team team;

  /**
   * This is a nullable Integer. The constructor leaves it null, and only setStarterIndex changes
   * it. Null is the same value as Squad.SQUAD_TEAM_STARTER_INDEX.
   */
  @Column(name="ST_IDX")
  private Integer starterIndex = null;

  public ResultTeamMapper() {
    // Reflection
  }

  public ResultTeamMapper(Result result, Team team) {
    this.result = result;
    this.team = team;
  }

  @Override
  public Result getResult() {
    return this.result;
  }

  /**
   * Get referenced team.
   * @return Team belonging to a result.
   */
  public Team getTeam() {
    return this.team;
  }

  @Override
  void setResult(Result result) {
    this.result = result;
  }

  @Override
  public ID getId() {
    return new ID(this.id);
  }

  @Override
  public String getName() {
    // Both the team and the result must be set. For example, team "T" and result "R" give "T:R".
    return this.team.getName() + ":" + this.result.getName();  //$NON-NLS-1$
  }

  /**
   * Get starter index.
   * @return Starter index, may be <code>null</code>.
   */
  public Integer getStarterIndex() {
    return this.starterIndex;
  }
  
  /**
   * Set the starter index.
   * @param starterIndex The new starter index.
   */
  public void setStarterIndex(Integer starterIndex) {
    // Null is accepted here and is stored as-is.
    this.starterIndex = starterIndex;
  }

}
