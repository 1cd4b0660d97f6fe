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
 *         <element name="AgeClass" type="{http://www.daltalix.de/DaltaLix/Junior/}AgeClassType"/>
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
    "ageClass"
})
@XmlRootElement(name = "createAgeClassResponse")
public class CreateAgeClassResponse {

    // This is required by the schema, but it is null if a received message lacked the element.
    // Nothing in this class checks for that.
    @XmlElement(name = "AgeClass", required = true)
    protected AgeClassType ageClass;

    /**
     * Ruft den Wert der ageClass-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AgeClassType }
     *     
     */
    public AgeClassType getAgeClass() {
        // This returns the stored reference, not a copy.
        return ageClass;
    }

    /**
     * Legt den Wert der ageClass-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AgeClassType }
     *     
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

}
