package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *   Key
 *           
 * 
 * <p>Java-Klasse für UiInfoKey complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="UiInfoKey">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Key" type="{http://www.daltalix.de/DaltaLix/Junior/}UiInfoKeyString"/>
 *         &lt;element name="AssotiatedId" type="{http://www.daltalix.de/DaltaLix/Junior/}UiInfoAssotiatedIdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiInfoKey", propOrder = {
    "key",
    "assotiatedId"
})
public class UiInfoKey {

    // Key carries no required flag here. A null key is accepted by the setter and is left out when
    // marshalling.
    @XmlElement(name = "Key")
    protected String key;
    // AssotiatedId is an Integer because the element is optional. Null means absent and nothing is
    // written for it. A primitive int would turn absence into 0.
    @XmlElement(name = "AssotiatedId")
    protected Integer assotiatedId;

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
        // Passing null clears the id, so the element is dropped on the next marshal.
        this.assotiatedId = value;
    }

}
