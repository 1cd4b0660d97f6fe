package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Cup" type="{http://www.daltalix.de/DaltaLix/Junior/}CupType"/>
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
    "cup"
})
@XmlRootElement(name = "createCupResponse")
public class CreateCupResponse {

    // The element is required by the schema, but after unmarshalling a response without Cup, this
    // field is still null.
    @XmlElement(name = "Cup", required = true)
    protected CupType cup;

    /**
     * Ruft den Wert der cup-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CupType }
     *     
     */
    public CupType getCup() {
        // Callers should check for null before use.
        return cup;
    }

    /**
     * Legt den Wert der cup-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CupType }
     *     
     */
    public void setCup(CupType value) {
        this.cup = value;
    }

}
