package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Setzt das gedruckt-Kennzeichen.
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
 *         <element name="scheduleItemId" type="int"/>
 *         <element name="printed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "scheduleItemId",
    "printed"
})
@XmlRootElement(name = "setScheduleItemPrinted")
public class SetScheduleItemPrinted {

    // Bound to the lowercase element name scheduleItemId. A missing element leaves 0.
    protected int scheduleItemId;
    // A primitive, so an absent printed element reads as false. Set it explicitly to mark an item
    // as printed.
    protected boolean printed;

    /**
     * ID des Zeitplanelements.
     * 
     */
    public int getScheduleItemId() {
        return scheduleItemId;
    }

    /**
     * Legt den Wert der scheduleItemId-Eigenschaft fest.
     * 
     */
    public void setScheduleItemId(int value) {
        this.scheduleItemId = value;
    }

    /**
     * Ruft den Wert der printed-Eigenschaft ab.
     * 
     */
    public boolean isPrinted() {
        return printed;
    }

    /**
     * Legt den Wert der printed-Eigenschaft fest.
     * 
     */
    public void setPrinted(boolean value) {
        this.printed = value;
    }

}
