package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for SquadScheduleItemType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="SquadScheduleItemType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="squad" type="{http://www.w3.org/2001/XMLSchema-instance}squadType"/>
 *         &lt;element name="scheduleItems" type="{http://www.w3.org/2001/XMLSchema-instance}scheduleItemType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SquadScheduleItemType", propOrder = {"squad", "scheduleItems"})
public class SquadScheduleItemType {

    // squad is required here, unlike the optional Squad in SquadDisciplinePlaceType, yet nothing
    // in this class rejects null. As a SquadType it carries orderIndex, customName, ageClass and
    // assignedTeams plus squadId.
    @XmlElement(required = true)
    protected SquadType squad;
    // Element names are lower case (squad, scheduleItems), taken from the field names.
    protected List<ScheduleItemType> scheduleItems;

    /**
     * Gets the value of the squad property.
     *
     * @return possible object is
     * {@link SquadType }
     */
    public SquadType getSquad() {
        return squad;
    }

    /**
     * Sets the value of the squad property.
     *
     * @param value allowed object is
     *              {@link SquadType }
     */
    public void setSquad(SquadType value) {
        this.squad = value;
    }

    /**
     * Gets the value of the scheduleItems property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the scheduleItems property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScheduleItems().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ScheduleItemType }
     */
    public List<ScheduleItemType> getScheduleItems() {
        // The list is created on first access, so callers always get a live, non-null list whose
        // edits go straight into this object.
        if (scheduleItems == null) {
            scheduleItems = new ArrayList<ScheduleItemType>();
        }
        return this.scheduleItems;
    }

}
