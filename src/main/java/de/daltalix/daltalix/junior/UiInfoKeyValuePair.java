package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *   Describes a UIINFO tuple
 * 
 * <p>Java-Klasse für UiInfoKeyValuePair complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="UiInfoKeyValuePair">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Key" type="{http://www.daltalix.de/DaltaLix/Junior/}UiInfoKey"/>
 *         &lt;element name="Value" type="{http://www.daltalix.de/DaltaLix/Junior/}UiInfoKeyStringValue"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiInfoKeyValuePair", propOrder = {
    "key",
    "value"
})
@XmlSeeAlso({
    // Listing the subclass makes it known to the JAXB context. A UiInfoKeyValueIdPair placed where
    // this type is expected is then marshalled with xsi:type and keeps its valueAsId element.
    UiInfoKeyValueIdPair.class
})
public class UiInfoKeyValuePair {

    // required=true is not enforced by the setter, so a pair can hold a null key in memory.
    // Nothing here checks it before sending.
    @XmlElement(name = "Key", required = true)
    protected UiInfoKey key;
    // Value is likewise required in the schema but may be null in memory. Element names Key and
    // Value are case-sensitive and must match the schema spelling.
    @XmlElement(name = "Value", required = true)
    protected String value;

    /**
     * Ruft den Wert der key-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link UiInfoKey }
     *     
     */
    public UiInfoKey getKey() {
        return key;
    }

    /**
     * Legt den Wert der key-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link UiInfoKey }
     *     
     */
    public void setKey(UiInfoKey value) {
        this.key = value;
    }

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

}
