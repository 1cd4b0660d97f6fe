package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Both elements are optional, so either, both or neither may be set; callers must check each for
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedObjectType", propOrder = {
        "athlete",
        "team"
})
public class FailedObjectType {

    // Null leaves out the Athlete element on output, and the same applies to Team.
    @XmlElement(name = "Athlete")
    protected AthleteType athlete;
    @XmlElement(name = "Team")
    protected TeamType team;

    /**
     * Gets the value of the athlete property.
     *
     * @return
     *     possible object is
     *     {@link AthleteType }
     *
     */
    public AthleteType getAthlete() {
        return athlete;
    }

    /**
     * Sets the value of the athlete property.
     *
     * @param value
     *     allowed object is
     *     {@link AthleteType }
     *
     */
    public void setAthlete(AthleteType value) {
        this.athlete = value;
    }

    /**
     * Gets the value of the team property.
     *
     * @return
     *     possible object is
     *     {@link TeamType }
     *
     */
    public TeamType getTeam() {
        return team;
    }

    /**
     * Sets the value of the team property.
     *
     * @param value
     *     allowed object is
     *     {@link TeamType }
     *
     */
    public void setTeam(TeamType value) {
        this.team = value;
    }

}
