package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Erstellen oder Änderung eines Zeitplanelements mit der übergebenen ID.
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
 *         <element name="ScheduleItemInfo" type="scheduleItemInfoDataType"/>
 *         <element name="SquadId" type="int" minOccurs="0"/>
 *         <element name="DisciplinePlaceMapId" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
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
    "scheduleItemInfo",
    "squadId",
    "disciplinePlaceMapId"
})
@XmlRootElement(name = "setScheduleItem")
public class SetScheduleItem {

    // Required by the schema, but a null value is simply left out when marshalling. Callers must
    // set it before sending.
    @XmlElement(name = "ScheduleItemInfo", required = true)
    protected ScheduleItemInfoDataType scheduleItemInfo;
    // Optional; null omits SquadId.
    @XmlElement(name = "SquadId")
    protected Integer squadId;
    // Each Integer is written as a separate DisciplinePlaceMapId element, in list order. Despite
    // the singular name, this holds zero or more ids.
    @XmlElement(name = "DisciplinePlaceMapId", type = Integer.class)
    protected List<Integer> disciplinePlaceMapId;

    /**
     * Ruft den Wert der scheduleItemInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ScheduleItemInfoDataType }
     *     
     */
    public ScheduleItemInfoDataType getScheduleItemInfo() {
        return scheduleItemInfo;
    }

    /**
     * Legt den Wert der scheduleItemInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ScheduleItemInfoDataType }
     *     
     */
    public void setScheduleItemInfo(ScheduleItemInfoDataType value) {
        this.scheduleItemInfo = value;
    }

    /**
     * Ruft den Wert der squadId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSquadId() {
        return squadId;
    }

    /**
     * Legt den Wert der squadId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSquadId(Integer value) {
        this.squadId = value;
    }

    /**
     * Gets the value of the disciplinePlaceMapId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the disciplinePlaceMapId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisciplinePlaceMapId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getDisciplinePlaceMapId() {
        // The list is created on first access, so the result is never null. With no setter, ids
        // are added through this live list.
        if (disciplinePlaceMapId == null) {
            disciplinePlaceMapId = new ArrayList<Integer>();
        }
        return this.disciplinePlaceMapId;
    }

}
