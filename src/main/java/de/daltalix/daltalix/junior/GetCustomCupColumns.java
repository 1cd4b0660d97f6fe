package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns a GetCustomCupColumns element.
 *
 * <p>Java class for getCustomCupColumns complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCustomCupColumns"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="CupItemTyp" type="{}cupItemType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cupID", "cupItemTyp"})
@XmlRootElement(name = "getCustomCupColumns")
public class GetCustomCupColumns {

  // Primitive, so an absent CupID reads as 0 and the element is always written, even when never
  // set.
  @XmlElement(name = "CupID")
  protected int cupID;

  // The XML name comes from the annotation, so renaming the field alone leaves the XML unchanged,
  // but propOrder must follow the new name. @XmlSchemaType maps the enum to xs:string.
  // required=true does not make the setter reject null.
  @XmlElement(name = "CupItemTyp", required = true)
  @XmlSchemaType(name = "string")
  protected CupItemType cupItemTyp;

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
   * Gets the value of the cupItemTyp property.
   *
   * @return possible object is {@link CupItemType }
   */
  public CupItemType getCupItemTyp() {
    return cupItemTyp;
  }

  /**
   * Sets the value of the cupItemTyp property.
   *
   * @param value allowed object is {@link CupItemType }
   */
  public void setCupItemTyp(CupItemType value) {
    this.cupItemTyp = value;
  }
}
