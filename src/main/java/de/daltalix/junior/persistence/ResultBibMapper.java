/*
 * Persists which Bib a Result belongs to, as a JPA entity with an isolated cache and as XML. In
 * XML the result and the bib are written only as ID references, and the generated key is not
 * written at all. The bib is fixed by the constructor, while the result can be replaced through
 * the package-level setResult.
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
 * Mapping result to bib.
 */
@SuppressWarnings("serial")
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "RESBIBMAP")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class ResultBibMapper extends ResultMapper {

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
   * Many-to-one, so several results can share one bib.
   */
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="Bib")
  private Bib bib;

  public ResultBibMapper() {
    // Reflection
  }

  public ResultBibMapper(Result result, Bib bib) {
    this.result = result;
    this.bib = bib;
  }

  @Override
  public Result getResult() {
    return this.result;
  }

  /**
   * Get referenced bib.
   * @return Bib belonging to a result.
   */
  public Bib getBib() {
    return this.bib;
  }

  @Override
  void setResult(Result result) {
    this.result = result;
  }
  
  @Override
  public ID getId() {
    // Before persisting, the wrapped key is the initial 0L.
    return new ID(this.id);
  }

  @Override
  public String getName() {
    // Needs both references to be set. For example, bib "B" and result "R" yield "B:R".
    return this.bib.getName() + ":" + this.result.getName();  //$NON-NLS-1$
  }

}
