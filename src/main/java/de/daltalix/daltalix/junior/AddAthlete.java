package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder sequence, not field order. A renamed field must be renamed
 * here too, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athleteInfo",
    "teamId",
    "competitionID",
    "allowReassignBibs",
    "clubID"
})
@XmlRootElement(name = "addAthlete")
public class AddAthlete {

    // required is not enforced when marshalling. A null athleteInfo is simply left out of the
    // request.
    @XmlElement(name = "AthleteInfo", required = true)
    protected AthleteInfoDataType athleteInfo;
    // Integer rather than int, so null leaves TeamId out of the request.
    @XmlElement(name = "TeamId")
    protected Integer teamId;
    // This is a primitive, so CompetitionID is always written and an unset value goes out as 0.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // This is a primitive boolean, so it is always sent and defaults to false.
    @XmlElement(name = "AllowReassignBibs")
    protected boolean allowReassignBibs;
    @XmlElement(name = "ClubID")
    protected Integer clubID;

    /**
     * Gets the value of the athleteInfo property.
     * 
     * @return
     *     possible object is
     *     {@link AthleteInfoDataType }
     *     
     */
    public AthleteInfoDataType getAthleteInfo() {
        return athleteInfo;
    }

    /**
     * Sets the value of the athleteInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link AthleteInfoDataType }
     *     
     */
    public void setAthleteInfo(AthleteInfoDataType value) {
        this.athleteInfo = value;
    }

    /**
     * Gets the value of the teamId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTeamId() {
        return teamId;
    }

    /**
     * Sets the value of the teamId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTeamId(Integer value) {
        this.teamId = value;
    }

    /**
     * Gets the value of the competitionID property.
     * 
     */
    public int getCompetitionID() {
        return competitionID;
    }

    /**
     * Sets the value of the competitionID property.
     * 
     */
    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

    /**
     * Gets the value of the allowReassignBibs property.
     * 
     */
    public boolean isAllowReassignBibs() {
        return allowReassignBibs;
    }

    /**
     * Sets the value of the allowReassignBibs property.
     * 
     */
    public void setAllowReassignBibs(boolean value) {
        this.allowReassignBibs = value;
    }

    /**
     * Gets the value of the clubID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getClubID() {
        return clubID;
    }

    /**
     * Sets the value of the clubID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setClubID(Integer value) {
        this.clubID = value;
    }

}
