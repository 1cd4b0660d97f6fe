/*
 * Records the heat and lane in which a Result is placed, as a JPA entity with an isolated cache
 * and as XML. Unlike the other result mappers, it stores two plain int columns instead of a second
 * entity reference. Only the result is written to XML as an ID reference, and the generated key is
 * left out.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.NoAPJUiInfo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Mapping result to heat and lane.
 */
@SuppressWarnings("serial")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "RESLANEMAP")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class ResultLaneMapper extends ResultMapper {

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
   * These are plain ints, so a mapper built by the no-argument constructor reads 0 for lane and
   * heat until JPA loads the stored values.
   */
  @Column(name="Lane")
  private int lane;
  @Column(name="HeatNo")
  private int heatNo;

  public ResultLaneMapper() {
    // Reflection
  }

  /**
   * The arguments come heat first and lane second, but they are assigned in the opposite order, so
   * check the order at call sites.
   */
  public ResultLaneMapper(Result result, int heatNo, int lane) {
    this.result = result;
    this.lane = lane;
    this.heatNo = heatNo;
  }

  @Override
  public Result getResult() {
    return this.result;
  }

  /**
   * Get lane.
   * @return Lane of a result.
   */
  public int getLane() {
    return this.lane;
  }
  
  /**
   * Get heat number.
   * @return Heat no. of a result.
   */
  public int getHeatNo() {
    return this.heatNo;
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
    // The result must be set. For example, heat 2, lane 5 and result "R" give "2_5:R".
    return String.valueOf(this.heatNo) + "_" + String.valueOf(this.lane) + ":" + this.result.getName();  //$NON-NLS-2$ //$NON-NLS-1$
  }

}
