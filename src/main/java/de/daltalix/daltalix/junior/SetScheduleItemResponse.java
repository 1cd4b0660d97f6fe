package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Rückgabe der erstellten oder geänderten Zeitplanelements.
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
 *         <element name="ScheduleItem" type="scheduleItemType"/>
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
    "scheduleItem"
})
@XmlRootElement(name = "setScheduleItemResponse")
public class SetScheduleItemResponse {

    // Required by the schema. A response without ScheduleItem still unmarshals and leaves this
    // null.
    @XmlElement(name = "ScheduleItem", required = true)
    protected ScheduleItemType scheduleItem;

    /**
     * Ruft den Wert der scheduleItem-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ScheduleItemType }
     *     
     */
    public ScheduleItemType getScheduleItem() {
        // May return null if the response lacked a ScheduleItem element.
        return scheduleItem;
    }

    /**
     * Legt den Wert der scheduleItem-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ScheduleItemType }
     *     
     */
    public void setScheduleItem(ScheduleItemType value) {
        this.scheduleItem = value;
    }

}
