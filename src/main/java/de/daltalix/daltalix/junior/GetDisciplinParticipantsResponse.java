package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns a list of all registered heats and participants of the corresponding discipline and heat.
 *
 * <p>The response also contains the lock state of the participants list, the maximum number of
 * participants per heat and the list version.
 *
 * <p>Java class for getDisciplinParticipantsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinParticipantsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="HeatList" type="{}heatParticipantsType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="ParticipantsListLocked" type="{}lockType"/&gt;
 *         &lt;element name="maxParticipantsPerHeat" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="ListVersion" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"heatList", "participantsListLocked", "maxParticipantsPerHeat", "listVersion"})
@XmlRootElement(name = "getDisciplinParticipantsResponse")
public class GetDisciplinParticipantsResponse {

  // Each heat is a repeated HeatList element, and despite the name there is no wrapper element.
  // propOrder fixes the output order: all HeatList entries, then the lock state, the maximum and
  // the version.
  @XmlElement(name = "HeatList")
  protected List<HeatParticipantsType> heatList;

  // The enum is written as a string. It is required in the schema, but the setter accepts null and
  // nothing here gives it a default.
  @XmlElement(name = "ParticipantsListLocked", required = true)
  @XmlSchemaType(name = "string")
  protected LockType participantsListLocked;

  // There is no @XmlElement, so the element name is the field name maxParticipantsPerHeat,
  // lowercase unlike its siblings. Renaming this field changes the XML element and must be
  // mirrored in propOrder.
  protected int maxParticipantsPerHeat;

  // Primitive: if ListVersion is missing from the input, the value is 0 and no error is raised.
  @XmlElement(name = "ListVersion")
  protected int listVersion;

  /**
   * Gets the value of the heatList property.
   *
   */
  public List<HeatParticipantsType> getHeatList() {
    // Lazily created and never null. The heat list is filled by adding to what this getter
    // returns.
    if (heatList == null) {
      heatList = new ArrayList<HeatParticipantsType>();
    }
    return this.heatList;
  }

  /**
   * Gets the value of the participantsListLocked property.
   *
   * @return possible object is {@link LockType }
   */
  public LockType getParticipantsListLocked() {
    return participantsListLocked;
  }

  /**
   * Sets the value of the participantsListLocked property.
   *
   * @param value allowed object is {@link LockType }
   */
  public void setParticipantsListLocked(LockType value) {
    this.participantsListLocked = value;
  }

  /** Gets the value of the maxParticipantsPerHeat property. */
  public int getMaxParticipantsPerHeat() {
    return maxParticipantsPerHeat;
  }

  /** Sets the value of the maxParticipantsPerHeat property. */
  public void setMaxParticipantsPerHeat(int value) {
    this.maxParticipantsPerHeat = value;
  }

  /**
   * Gets the value of the listVersion property.
   *
   */
  public int getListVersion() {
    return listVersion;
  }

  /**
   * Sets the value of the listVersion property.
   *
   */
  public void setListVersion(int value) {
    this.listVersion = value;
  }
}
