package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns all available general parameters of the passed cup id.
 *
 * <p>Java class for getCupParameters complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupParameters"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CupId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cupId"})
@XmlRootElement(name = "getCupParameters")
public class GetCupParameters {

  // The element name is CupId, cased differently from CupID in the other cup requests, and it must
  // match the schema exactly. Because the field is primitive, an absent element leaves 0 and
  // marshalling always writes a value.
  @XmlElement(name = "CupId")
  protected int cupId;

  /**
   * Gets the value of the cupId property.
   *
   */
  public int getCupId() {
    return cupId;
  }

  /**
   * Sets the value of the cupId property.
   *
   */
  public void setCupId(int value) {
    this.cupId = value;
  }
}
