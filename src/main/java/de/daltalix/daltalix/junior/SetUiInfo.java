package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Anfrage für setUiInfo
 * 
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Key" type="string"/>
 *         <element name="Value" type="string" minOccurs="0"/>
 *         <element name="AssotiatedId" type="int" minOccurs="0"/>
 *         <element name="ValueAsId" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "key",
    "value",
    "assotiatedId",
    "valueAsId"
})
@XmlRootElement(name = "setUiInfo")
public class SetUiInfo {

    // Key is the only required element. A null key is omitted on marshalling, although the schema
    // requires it.
    @XmlElement(name = "Key", required = true)
    protected String key;
    // Optional; null omits Value entirely, which differs from an empty string.
    @XmlElement(name = "Value")
    protected String value;
    // The spelling AssotiatedId must match the element name, or the id is not bound. Null omits
    // it.
    @XmlElement(name = "AssotiatedId")
    protected Integer assotiatedId;
    // Optional Boolean; null omits ValueAsId.
    @XmlElement(name = "ValueAsId")
    protected Boolean valueAsId;

    /**
     * Ruft den Wert der key-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Legt den Wert der key-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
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

    /**
     * Ruft den Wert der assotiatedId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAssotiatedId() {
        return assotiatedId;
    }

    /**
     * Legt den Wert der assotiatedId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAssotiatedId(Integer value) {
        this.assotiatedId = value;
    }

    /**
     * Ruft den Wert der valueAsId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isValueAsId() {
        // Returns null when ValueAsId was not sent, so unboxing it needs a null check.
        return valueAsId;
    }

    /**
     * Legt den Wert der valueAsId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setValueAsId(Boolean value) {
        this.valueAsId = value;
    }

}
