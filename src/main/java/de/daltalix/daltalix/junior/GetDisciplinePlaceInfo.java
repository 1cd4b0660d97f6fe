package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Get all available information of a discipline place
 *
 * <p>Java class for getDisciplinePlaceInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinePlaceInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="disciplinePlaceId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplinePlaceId"})
@XmlRootElement(name = "getDisciplinePlaceInfo")
public class GetDisciplinePlaceInfo {

  // There is no @XmlElement, so the element name comes from the field name disciplinePlaceId. The
  // field is primitive and mandatory: a missing element unmarshals as 0, and marshalling always
  // writes it.
  protected int disciplinePlaceId;

  /**
   * Gets the value of the disciplinePlaceId property.
   *
   */
  public int getDisciplinePlaceId() {
    return disciplinePlaceId;
  }

  /**
   * Sets the value of the disciplinePlaceId property.
   *
   */
  public void setDisciplinePlaceId(int value) {
    this.disciplinePlaceId = value;
  }
}
