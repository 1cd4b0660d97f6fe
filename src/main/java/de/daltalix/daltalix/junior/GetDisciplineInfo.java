package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Rufe Informationen einer Disziplin oder den entsprechenden Wettkampfinformationen ab.
 *
 * <p>Es können
 *
 * <ul>
 *   <li>Informationen einer Disziplin über die Disziplinen-ID
 *   <li>Informationen einer Disziplin über den Barcode-Wert eines Disziplinbarcodes
 *   <li>und Informationen des übergeordneten Wettkampfs über die Wettkampf-ID
 * </ul>
 *
 * abgerufen werden.
 *
 * <p>Java class for getDisciplineInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DisciplinID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="CompetitionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="DisciplineBarcodeId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplinID", "competitionId", "disciplineBarcodeId"})
@XmlRootElement(name = "getDisciplineInfo")
public class GetDisciplineInfo {

  // All three ids are boxed and optional, so a request can carry any combination, and each null
  // one is left out of the XML. The class doc names the lookups: a discipline by its ID, a
  // discipline by a discipline barcode value, and the parent competition by its ID. An instance
  // with all three null still marshals, as an empty getDisciplineInfo element.
  @XmlElement(name = "DisciplinID")
  protected Integer disciplinID;

  // The casing here is CompetitionId. Other requests in this package use competitionId or
  // CompetitionID, and each name must match its own schema.
  @XmlElement(name = "CompetitionId")
  protected Integer competitionId;

  // The field is called disciplineBarcodeId while the discipline id field is disciplinID, and both
  // follow their element names. Null-check before unboxing any of the three getters.
  @XmlElement(name = "DisciplineBarcodeId")
  protected Integer disciplineBarcodeId;

  /**
   * Gets the value of the disciplinID property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getDisciplinID() {
    return disciplinID;
  }

  /**
   * Sets the value of the disciplinID property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setDisciplinID(Integer value) {
    this.disciplinID = value;
  }

  /**
   * Gets the value of the competitionId property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getCompetitionId() {
    return competitionId;
  }

  /**
   * Sets the value of the competitionId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setCompetitionId(Integer value) {
    this.competitionId = value;
  }

  /**
   * Gets the value of the disciplineBarcodeId property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getDisciplineBarcodeId() {
    return disciplineBarcodeId;
  }

  /**
   * Sets the value of the disciplineBarcodeId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setDisciplineBarcodeId(Integer value) {
    this.disciplineBarcodeId = value;
  }
}
