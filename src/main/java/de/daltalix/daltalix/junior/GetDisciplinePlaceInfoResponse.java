package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Get all available information of a discipline place
 *
 * <p>Java class for getDisciplinePlaceInfoResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinePlaceInfoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="disciplinePlace" type="{}disciplinePlaceType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplinePlace"})
@XmlRootElement(name = "getDisciplinePlaceInfoResponse")
public class GetDisciplinePlaceInfoResponse {

  // The element name is the field name disciplinePlace, so renaming the field changes the XML.
  // required=true does not stop setDisciplinePlace(null), and a null value leaves the response
  // without its only element.
  @XmlElement(required = true)
  protected DisciplinePlaceType disciplinePlace;

  /**
   * Gets the value of the disciplinePlace property.
   *
   * @return possible object is {@link DisciplinePlaceType }
   */
  public DisciplinePlaceType getDisciplinePlace() {
    return disciplinePlace;
  }

  /**
   * Sets the value of the disciplinePlace property.
   *
   * @param value allowed object is {@link DisciplinePlaceType }
   */
  public void setDisciplinePlace(DisciplinePlaceType value) {
    this.disciplinePlace = value;
  }
}
