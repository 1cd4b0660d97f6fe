package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Unlike AddAthlete and AddSquad, the age class here is a primitive int and so is always sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teamInfo",
    "ageClassID",
    "billingClubID"
})
@XmlRootElement(name = "addTeam")
public class AddTeam {

    @XmlElement(name = "TeamInfo", required = true)
    protected TeamInfoDataType teamInfo;
    // 0 is written when unset. AgeClassID cannot be omitted.
    @XmlElement(name = "AgeClassID")
    protected int ageClassID;
    // This is an Integer, so leaving it null drops BillingClubID from the request.
    @XmlElement(name = "BillingClubID")
    protected Integer billingClubID;

    /**
     * Gets the value of the teamInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TeamInfoDataType }
     *     
     */
    public TeamInfoDataType getTeamInfo() {
        return teamInfo;
    }

    /**
     * Sets the value of the teamInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamInfoDataType }
     *     
     */
    public void setTeamInfo(TeamInfoDataType value) {
        this.teamInfo = value;
    }

    /**
     * Gets the value of the ageClassID property.
     * 
     */
    public int getAgeClassID() {
        return ageClassID;
    }

    /**
     * Sets the value of the ageClassID property.
     * 
     */
    public void setAgeClassID(int value) {
        this.ageClassID = value;
    }

    /**
     * Gets the value of the billingClubID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBillingClubID() {
        return billingClubID;
    }

    /**
     * Sets the value of the billingClubID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBillingClubID(Integer value) {
        this.billingClubID = value;
    }

}
