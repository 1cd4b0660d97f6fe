package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ClubInfoDataType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="ClubInfoDataType">
 *   <complexContent>
 *     <extension base="{http://www.daltalix.de/DaltaLix/Junior/}ClubInfoShortDataType">
 *       <sequence>
 *         <element name="BillingAddress" type="{http://www.daltalix.de/DaltaLix/Junior/}FreetextType" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClubInfoDataType", propOrder = {
    "billingAddress"
})
@XmlSeeAlso({
    // Listing ClubType lets a JAXB context built from this class also know the subclass. A
    // ClubType placed where this type is expected is then written with its xsi:type and its extra
    // element.
    ClubType.class
})
public class ClubInfoDataType
    extends ClubInfoShortDataType
{

    // The XML element is capitalised ("BillingAddress") while the field is camel case, and only
    // the annotation name appears on the wire. The element is optional, so a null value leaves it
    // out.
    @XmlElement(name = "BillingAddress")
    protected String billingAddress;

    /**
     * Ruft den Wert der billingAddress-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingAddress() {
        return billingAddress;
    }

    /**
     * Legt den Wert der billingAddress-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingAddress(String value) {
        this.billingAddress = value;
    }

}
