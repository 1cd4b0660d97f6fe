package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Saves the changes for an existing team. Identified by its team ID.
 *             
 * 
 * <p>Java-Klasse für modifyTeam complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="modifyTeam">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TeamID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TeamInfo" type="{http://www.daltalix.de/DaltaLix/Junior/}teamInfoDataType" minOccurs="0"/>
 *         &lt;element name="ageClassID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="forceAgeClass" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="RemoveBillingClub" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="BillingClubID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teamID",
    "teamInfo",
    "ageClassID",
    "forceAgeClass",
    "removeBillingClub",
    "billingClubID"
})
@XmlRootElement(name = "modifyTeam")
public class ModifyTeam {

    // TeamID is a primitive int, so it is always written and reads as 0 when absent.
    @XmlElement(name = "TeamID")
    protected int teamID;
    @XmlElement(name = "TeamInfo")
    protected TeamInfoDataType teamInfo;
    // There is no @XmlElement here, so the XML name is the lowercase field name "ageClassID". This
    // differs from the capitalised AgeClassID in modifySquad.
    protected Integer ageClassID;
    // This element is also named after its field. Null omits it.
    protected Boolean forceAgeClass;
    // This flag is optional. Null leaves RemoveBillingClub out rather than sending false.
    @XmlElement(name = "RemoveBillingClub")
    protected Boolean removeBillingClub;
    // Null omits BillingClubID. Nothing in this class ties it to removeBillingClub, so both can be
    // set at once.
    @XmlElement(name = "BillingClubID")
    protected Integer billingClubID;

    /**
     * Ruft den Wert der teamID-Eigenschaft ab.
     * 
     */
    public int getTeamID() {
        return teamID;
    }

    /**
     * Legt den Wert der teamID-Eigenschaft fest.
     * 
     */
    public void setTeamID(int value) {
        this.teamID = value;
    }

    /**
     * Ruft den Wert der teamInfo-Eigenschaft ab.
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
     * Legt den Wert der teamInfo-Eigenschaft fest.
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
     * Ruft den Wert der ageClassID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgeClassID() {
        return ageClassID;
    }

    /**
     * Legt den Wert der ageClassID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgeClassID(Integer value) {
        this.ageClassID = value;
    }

    /**
     * Ruft den Wert der forceAgeClass-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isForceAgeClass() {
        // This returns the wrapper, and unboxing an unset value in a condition throws a
        // NullPointerException.
        return forceAgeClass;
    }

    /**
     * Legt den Wert der forceAgeClass-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setForceAgeClass(Boolean value) {
        this.forceAgeClass = value;
    }

    /**
     * Ruft den Wert der removeBillingClub-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRemoveBillingClub() {
        return removeBillingClub;
    }

    /**
     * Legt den Wert der removeBillingClub-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRemoveBillingClub(Boolean value) {
        this.removeBillingClub = value;
    }

    /**
     * Ruft den Wert der billingClubID-Eigenschaft ab.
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
     * Legt den Wert der billingClubID-Eigenschaft fest.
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
