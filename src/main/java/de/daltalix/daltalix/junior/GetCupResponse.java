package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns a single cup.
 *
 * <p>Java class for getCupResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cup" type="{}cupType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cup"})
@XmlRootElement(name = "getCupResponse")
public class GetCupResponse {

  // No name is given, so the element name is the field name "cup", and renaming the field changes
  // the wire format. required=true does not stop the setter from storing null, and a null cup
  // leaves the response without its only element.
  @XmlElement(required = true)
  protected CupType cup;

  /**
   * Gets the value of the cup property.
   *
   * @return possible object is {@link CupType }
   */
  public CupType getCup() {
    return cup;
  }

  /**
   * Sets the value of the cup property.
   *
   * @param value allowed object is {@link CupType }
   */
  public void setCup(CupType value) {
    this.cup = value;
  }
}
