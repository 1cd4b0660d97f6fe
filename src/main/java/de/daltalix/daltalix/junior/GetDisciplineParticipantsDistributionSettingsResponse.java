package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The athletes distribution settings of a discipline.
 *
 * <p>Java class for getDisciplineParticipantsDistributionSettingsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineParticipantsDistributionSettingsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="distributionSettings" type="{}disciplineDistributionSettingsType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"distributionSettings"})
@XmlRootElement(name = "getDisciplineParticipantsDistributionSettingsResponse")
public class GetDisciplineParticipantsDistributionSettingsResponse {

  // The element name is taken from the field, distributionSettings, so a field rename changes the
  // XML. required=true marks the element mandatory in the schema, yet the setter accepts null, and
  // a response built without it lacks its only element.
  @XmlElement(required = true)
  protected DisciplineDistributionSettingsType distributionSettings;

  /**
   * Gets the value of the distributionSettings property.
   *
   * @return possible object is {@link DisciplineDistributionSettingsType }
   */
  public DisciplineDistributionSettingsType getDistributionSettings() {
    return distributionSettings;
  }

  /**
   * Sets the value of the distributionSettings property.
   *
   * @param value allowed object is {@link DisciplineDistributionSettingsType }
   */
  public void setDistributionSettings(DisciplineDistributionSettingsType value) {
    this.distributionSettings = value;
  }
}
