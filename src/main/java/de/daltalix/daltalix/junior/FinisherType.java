package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * One athlete followed by any number of teams, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinisherType", propOrder = {
        "athlete",
        "teams"
})
public class FinisherType {

    // Required only in the schema; this may still be null after unmarshalling.
    @XmlElement(name = "Athlete", required = true)
    protected CupAthleteType athlete;
    @XmlElement(name = "Teams")
    protected List<CupTeamType> teams;

    /**
     * Gets the value of the athlete property.
     *
     * @return
     *     possible object is
     *     {@link CupAthleteType }
     *
     */
    public CupAthleteType getAthlete() {
        return athlete;
    }

    /**
     * Sets the value of the athlete property.
     *
     * @param value
     *     allowed object is
     *     {@link CupAthleteType }
     *
     */
    public void setAthlete(CupAthleteType value) {
        this.athlete = value;
    }

    /**
     * Gets the value of the teams property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the teams property.
     *
     */
    public List<CupTeamType> getTeams() {
        // Never returns null. Teams are added through the returned list, and an empty list writes
        // no Teams elements.
        if (teams == null) {
            teams = new ArrayList<CupTeamType>();
        }
        return this.teams;
    }

}
