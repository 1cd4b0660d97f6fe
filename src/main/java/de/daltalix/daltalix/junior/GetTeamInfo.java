package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request for team info. The element order is TeamID, CompetitionId, TeamBarcodeId, and every
 * field must be listed in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teamID",
    "competitionId",
    "teamBarcodeId"
})
@XmlRootElement(name = "getTeamInfo")
public class GetTeamInfo {

    // All three are nullable Integers, so each can be left out. A null one is not written, whereas
    // an int would send 0.
    @XmlElement(name = "TeamID")
    protected Integer teamID;
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;
    @XmlElement(name = "TeamBarcodeId")
    protected Integer teamBarcodeId;

    /**
     * Gets the value of the teamID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTeamID() {
        return teamID;
    }

    /**
     * Sets the value of the teamID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTeamID(Integer value) {
        this.teamID = value;
    }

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
     * Gets the value of the teamBarcodeId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTeamBarcodeId() {
        return teamBarcodeId;
    }

    /**
     * Sets the value of the teamBarcodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTeamBarcodeId(Integer value) {
        this.teamBarcodeId = value;
    }

}
