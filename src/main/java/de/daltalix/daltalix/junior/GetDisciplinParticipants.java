package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns a GetDisciplinParticipants element.
 *
 * <p>Java class for getDisciplinParticipants complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinParticipants"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DisciplinID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="HeatNo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplinID", "heatNo"})
@XmlRootElement(name = "getDisciplinParticipants")
public class GetDisciplinParticipants {

  // The element name DisciplinID must stay exactly as the schema spells it, and the field and
  // getter names follow it. Because the field is primitive, a missing element unmarshals as 0 and
  // a value is always sent.
  @XmlElement(name = "DisciplinID")
  protected int disciplinID;

  // Optional: null omits HeatNo, while a set value is sent even if it is 0. This differs from
  // disciplinID, which can never be left out. Unboxing getHeatNo without a null check throws.
  @XmlElement(name = "HeatNo")
  protected Integer heatNo;

  /**
   * Gets the value of the disciplinID property.
   *
   */
  public int getDisciplinID() {
    return disciplinID;
  }

  /**
   * Sets the value of the disciplinID property.
   *
   */
  public void setDisciplinID(int value) {
    this.disciplinID = value;
  }

  /**
   * Gets the value of the heatNo property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getHeatNo() {
    return heatNo;
  }

  /**
   * Sets the value of the heatNo property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setHeatNo(Integer value) {
    this.heatNo = value;
  }
}
