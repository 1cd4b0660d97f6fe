package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response pairing the schedule item with its competition. propOrder puts ScheduleItem before
 * Competition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scheduleItem",
    "competition"
})
@XmlRootElement(name = "getScheduleItemInfoResponse")
public class GetScheduleItemInfoResponse {

    // Both fields are marked required for the schema, but they are plain references. A response
    // built here with either one null still compiles, and the setters accept null.
    @XmlElement(name = "ScheduleItem", required = true)
    protected ScheduleItemType scheduleItem;
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    /**
     * Gets the value of the scheduleItem property.
     * 
     * @return
     *     possible object is
     *     {@link ScheduleItemType }
     *     
     */
    public ScheduleItemType getScheduleItem() {
        return scheduleItem;
    }

    /**
     * Sets the value of the scheduleItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link ScheduleItemType }
     *     
     */
    public void setScheduleItem(ScheduleItemType value) {
        this.scheduleItem = value;
    }

    /**
     * Gets the value of the competition property.
     * 
     * @return
     *     possible object is
     *     {@link CompetitionType }
     *     
     */
    public CompetitionType getCompetition() {
        return competition;
    }

    /**
     * Sets the value of the competition property.
     * 
     * @param value
     *     allowed object is
     *     {@link CompetitionType }
     *     
     */
    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
