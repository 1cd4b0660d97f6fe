package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns all teams registered in a cup.
 *
 * <p>Java class for getCupTeams complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupTeams"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="AgeClassID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cupID", "ageClassID"})
@XmlRootElement(name = "getCupTeams")
public class GetCupTeams {

  // CupID is mandatory in the schema and primitive here. An absent CupID unmarshals as 0 and is
  // indistinguishable from an explicit 0, and marshalling always writes it.
  @XmlElement(name = "CupID")
  protected int cupID;

  // Optional filter: null means AgeClassID is absent, and it is omitted on output. Null-check
  // before unboxing getAgeClassID. Both field names must stay in step with propOrder.
  @XmlElement(name = "AgeClassID")
  protected Integer ageClassID;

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
}
