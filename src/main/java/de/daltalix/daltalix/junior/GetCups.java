package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Get all cups, optionally restricted to a specific competition.
 *
 * <p>Java class for getCups complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCups"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CompetitionID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"competitionID"})
@XmlRootElement(name = "getCups")
public class GetCups {

  // This is the only field, and it is optional. Null leaves CompetitionID out, which the class doc
  // describes as asking for all cups instead of one competition's. Unboxing getCompetitionID
  // without a null check throws.
  @XmlElement(name = "CompetitionID")
  protected Integer competitionID;

  /**
   * Gets the value of the competitionID property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getCompetitionID() {
    return competitionID;
  }

  /**
   * Sets the value of the competitionID property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setCompetitionID(Integer value) {
    this.competitionID = value;
  }
}
