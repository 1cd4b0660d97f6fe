package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Antwort auf eine Änderung der Position des/der Athleten.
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
 *         <element name="MovedOtherAthletes" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "movedOtherAthletes"
})
@XmlRootElement(name = "setPositionResponse")
public class SetPositionResponse {

    // A primitive, so a response without MovedOtherAthletes reads as false.
    @XmlElement(name = "MovedOtherAthletes")
    protected boolean movedOtherAthletes;

    /**
     * Ruft den Wert der movedOtherAthletes-Eigenschaft ab.
     * 
     */
    public boolean isMovedOtherAthletes() {
        // True is reported when the position change also moved other athletes, per the element
        // name. False is also what a missing element yields.
        return movedOtherAthletes;
    }

    /**
     * Legt den Wert der movedOtherAthletes-Eigenschaft fest.
     * 
     */
    public void setMovedOtherAthletes(boolean value) {
        this.movedOtherAthletes = value;
    }

}
