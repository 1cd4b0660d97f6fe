package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Get the athletes distribution settings of a discipline.
 *
 * <p>Java class for getDisciplineParticipantsDistributionSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineParticipantsDistributionSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="disciplineId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplineId"})
@XmlRootElement(name = "getDisciplineParticipantsDistributionSettings")
public class GetDisciplineParticipantsDistributionSettings {

  // There is no @XmlElement, so the element name comes from the field name disciplineId, lowercase
  // as in the schema. Renaming the field changes the XML and requires updating propOrder.
  // Primitive: an absent element reads as 0.
  protected int disciplineId;

  /**
   * Gets the value of the disciplineId property.
   *
   */
  public int getDisciplineId() {
    return disciplineId;
  }

  /**
   * Sets the value of the disciplineId property.
   *
   */
  public void setDisciplineId(int value) {
    this.disciplineId = value;
  }
}
