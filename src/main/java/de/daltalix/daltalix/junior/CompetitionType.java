package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für CompetitionType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="CompetitionType">
 *   <complexContent>
 *     <extension base="{http://www.daltalix.de/DaltaLix/Junior/}CompetitionInfoType">
 *       <sequence>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="scheduleDisabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="scheduleStart" type="{http://www.w3.org/2001/XMLSchema}time" minOccurs="0"/>
 *         <element name="scheduleEnd" type="{http://www.w3.org/2001/XMLSchema}time" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompetitionType", propOrder = {
    "id",
    "scheduleDisabled",
    "scheduleStart",
    "scheduleEnd"
})
public class CompetitionType
    extends CompetitionInfoType
{

    // These fields are written after the inherited name and date. id is a primitive, so it is
    // always marshalled, as 0 when unset, and a missing element also reads as 0.
    protected int id;
    // A Boolean wrapper keeps three states: null means the element is absent, which differs from
    // an explicit false.
    protected Boolean scheduleDisabled;
    // This is written as xs:time, a time of day only, for example 14:30:00; any date fields on the
    // calendar are dropped. The element is optional and omitted when null.
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar scheduleStart;
    // Nothing here checks that scheduleEnd is later than scheduleStart, or that both are set
    // together.
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar scheduleEnd;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der scheduleDisabled-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isScheduleDisabled() {
        // This can return null. Unboxing it directly in a boolean condition throws a
        // NullPointerException.
        return scheduleDisabled;
    }

    /**
     * Legt den Wert der scheduleDisabled-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setScheduleDisabled(Boolean value) {
        this.scheduleDisabled = value;
    }

    /**
     * Ruft den Wert der scheduleStart-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getScheduleStart() {
        return scheduleStart;
    }

    /**
     * Legt den Wert der scheduleStart-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setScheduleStart(XMLGregorianCalendar value) {
        this.scheduleStart = value;
    }

    /**
     * Ruft den Wert der scheduleEnd-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getScheduleEnd() {
        return scheduleEnd;
    }

    /**
     * Legt den Wert der scheduleEnd-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setScheduleEnd(XMLGregorianCalendar value) {
        this.scheduleEnd = value;
    }

}
