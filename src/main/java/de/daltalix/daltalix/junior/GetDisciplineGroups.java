package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Rufe eine Liste von allen Disziplinengruppen ab, die bereits in einem Wettkampf hinterlegt sind.
 *
 * <p>Java class for getDisciplineGroups complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineGroups"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CompetitionId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"competitionId"})
@XmlRootElement(name = "getDisciplineGroups")
public class GetDisciplineGroups {

  // This is a single mandatory id, and the element name CompetitionId must match the schema
  // exactly. Being primitive, an omitted element unmarshals as 0 and marshalling always writes it,
  // so an unset request still sends 0.
  @XmlElement(name = "CompetitionId")
  protected int competitionId;

  /**
   * Gets the value of the competitionId property.
   *
   */
  public int getCompetitionId() {
    return competitionId;
  }

  /**
   * Sets the value of the competitionId property.
   *
   */
  public void setCompetitionId(int value) {
    this.competitionId = value;
  }
}
