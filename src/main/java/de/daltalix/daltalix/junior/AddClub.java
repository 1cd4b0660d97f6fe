package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * CompetitionID is written before ClubInfo. propOrder decides this, not field order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "clubInfo"
})
@XmlRootElement(name = "addClub")
public class AddClub {

    // This is a primitive int, so 0 is sent when it was never set.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // required is not checked on marshal. A null clubInfo is just omitted.
    @XmlElement(name = "ClubInfo", required = true)
    protected ClubInfoDataType clubInfo;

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
     * Gets the value of the clubInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ClubInfoDataType }
     *     
     */
    public ClubInfoDataType getClubInfo() {
        return clubInfo;
    }

    /**
     * Sets the value of the clubInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClubInfoDataType }
     *     
     */
    public void setClubInfo(ClubInfoDataType value) {
        this.clubInfo = value;
    }

}
