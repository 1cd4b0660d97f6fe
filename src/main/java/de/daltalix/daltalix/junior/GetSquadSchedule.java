package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request for a squad schedule. The element order is CompetitionId, then SquadId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionId",
    "squadId"
})
@XmlRootElement(name = "getSquadSchedule")
public class GetSquadSchedule {

    // Both ids are Integers, so either can be left out. Null omits the element entirely, whereas
    // an int would send 0.
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;
    @XmlElement(name = "SquadId")
    protected Integer squadId;

    /**
     * Gets the value of the competitionId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCompetitionId() {
        return competitionId;
    }

    /**
     * Sets the value of the competitionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCompetitionId(Integer value) {
        this.competitionId = value;
    }

    /**
     * Gets the value of the squadId property.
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
     * Sets the value of the squadId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSquadId(Integer value) {
        this.squadId = value;
    }

}
