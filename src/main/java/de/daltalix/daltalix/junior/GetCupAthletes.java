package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 *
 * Rufe die Athleten einer Mannschaftswertung ab, getrennt danach, welcher Athlet abgeschlossen ist
 * und welcher noch aussteht.
 *
 * <p>Java class for getCupAthletes complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupAthletes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="AgeClassID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="TeamID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cupID", "ageClassID", "teamID"})
@XmlRootElement(name = "getCupAthletes")
public class GetCupAthletes {

  // With field access JAXB reads and writes this field directly, so the accessors below are
  // bypassed while binding. As a primitive int, a missing CupID unmarshals as 0 and cannot be told
  // apart from an explicit 0. Marshalling always writes it.
  @XmlElement(name = "CupID")
  protected int cupID;

  // Boxed because AgeClassID may be omitted. Null means the element was absent on input, and it is
  // left out on output. Unboxing getAgeClassID without a null check throws.
  @XmlElement(name = "AgeClassID")
  protected Integer ageClassID;

  // Optional like ageClassID. propOrder lists these three field names, so renaming a field means
  // updating propOrder too.
  @XmlElement(name = "TeamID")
  protected Integer teamID;

  /**
   * Gets the value of the cupID property.
   *
   */
  public int getCupID() {
    return cupID;
  }

  /**
   * Sets the value of the cupID property.
   *
   */
  public void setCupID(int value) {
    this.cupID = value;
  }

  /**
   * Gets the value of the ageClassID property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getAgeClassID() {
    return ageClassID;
  }

  /**
   * Sets the value of the ageClassID property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setAgeClassID(Integer value) {
    this.ageClassID = value;
  }

  /**
   * Gets the value of the teamID property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getTeamID() {
    return teamID;
  }

  /**
   * Sets the value of the teamID property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setTeamID(Integer value) {
    this.teamID = value;
  }
}
