package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AthleteID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="AthleteInfo" type="AthleteInfoDataType" minOccurs="0"/&gt;
 *         &lt;element name="RemoveTeam" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="TeamID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="AllowReassignBibs" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="ForceRemoveBibs" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="ForceAmbiguousBibs" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="ForceAmbiguousBibTeam" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="forceRemoveAssignedResults" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="RemoveClub" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="ClubID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"athleteID", "athleteInfo", "removeTeam", "teamID", "allowReassignBibs", "forceRemoveBibs", "forceAmbiguousBibs", "forceAmbiguousBibTeam", "forceRemoveAssignedResults", "removeClub", "clubID"})
@XmlRootElement(name = "modifyAthlete")
public class ModifyAthlete {

    // Primitive int, so a missing AthleteID reads as 0.
    @XmlElement(name = "AthleteID")
    protected int athleteID;
    // Optional. Null leaves AthleteInfo out of the message.
    @XmlElement(name = "AthleteInfo")
    protected AthleteInfoDataType athleteInfo;
    // This uses a Boolean wrapper because the element is optional. Null means the element is
    // omitted, which is distinct from an explicit false. The same holds for TeamID,
    // ForceAmbiguousBibs, ForceAmbiguousBibTeam, forceRemoveAssignedResults, RemoveClub and
    // ClubID.
    @XmlElement(name = "RemoveTeam")
    protected Boolean removeTeam;
    // Optional Integer. Null omits TeamID, while 0 is written as a real value.
    @XmlElement(name = "TeamID")
    protected Integer teamID;
    // This is a primitive boolean because the element is mandatory. It is always written, and
    // false is sent when never set.
    @XmlElement(name = "AllowReassignBibs")
    protected boolean allowReassignBibs;
    // Also mandatory and primitive. An unset flag is sent as false.
    @XmlElement(name = "ForceRemoveBibs")
    protected boolean forceRemoveBibs;
    @XmlElement(name = "ForceAmbiguousBibs")
    protected Boolean forceAmbiguousBibs;
    @XmlElement(name = "ForceAmbiguousBibTeam")
    protected Boolean forceAmbiguousBibTeam;
    // There is no @XmlElement, so the element name is the lowercase forceRemoveAssignedResults,
    // unlike its capitalised neighbours. propOrder refers to the same field name.
    protected Boolean forceRemoveAssignedResults;
    // RemoveClub and ClubID follow the same null-means-omitted rule as RemoveTeam and TeamID.
    @XmlElement(name = "RemoveClub")
    protected Boolean removeClub;
    @XmlElement(name = "ClubID")
    protected Integer clubID;

    /**
     * Ruft den Wert der athleteID-Eigenschaft ab.
     */
    public int getAthleteID() {
        return athleteID;
    }

    /**
     * Legt den Wert der athleteID-Eigenschaft fest.
     */
    public void setAthleteID(int value) {
        this.athleteID = value;
    }

    /**
     * Ruft den Wert der athleteInfo-Eigenschaft ab.
     *
     * @return possible object is
     * {@link AthleteInfoDataType }
     */
    public AthleteInfoDataType getAthleteInfo() {
        return athleteInfo;
    }

    /**
     * Legt den Wert der athleteInfo-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link AthleteInfoDataType }
     */
    public void setAthleteInfo(AthleteInfoDataType value) {
        this.athleteInfo = value;
    }

    /**
     * Ruft den Wert der removeTeam-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRemoveTeam() {
        // Returns a wrapper, so unboxing a null result, for example in an if, throws
        // NullPointerException. Boolean.TRUE.equals avoids that.
        return removeTeam;
    }

    /**
     * Legt den Wert der removeTeam-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRemoveTeam(Boolean value) {
        this.removeTeam = value;
    }

    /**
     * Ruft den Wert der teamID-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTeamID() {
        // Returns null when TeamID was not sent.
        return teamID;
    }

    /**
     * Legt den Wert der teamID-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTeamID(Integer value) {
        this.teamID = value;
    }

    /**
     * Ruft den Wert der allowReassignBibs-Eigenschaft ab.
     */
    public boolean isAllowReassignBibs() {
        // Returns false if the flag was never set.
        return allowReassignBibs;
    }

    /**
     * Legt den Wert der allowReassignBibs-Eigenschaft fest.
     */
    public void setAllowReassignBibs(boolean value) {
        this.allowReassignBibs = value;
    }

    /**
     * Ruft den Wert der forceRemoveBibs-Eigenschaft ab.
     */
    public boolean isForceRemoveBibs() {
        return forceRemoveBibs;
    }

    /**
     * Legt den Wert der forceRemoveBibs-Eigenschaft fest.
     */
    public void setForceRemoveBibs(boolean value) {
        this.forceRemoveBibs = value;
    }

    /**
     * Ruft den Wert der forceAmbiguousBibs-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isForceAmbiguousBibs() {
        // Returns null when absent; the same unboxing caution applies.
        return forceAmbiguousBibs;
    }

    /**
     * Legt den Wert der forceAmbiguousBibs-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setForceAmbiguousBibs(Boolean value) {
        this.forceAmbiguousBibs = value;
    }

    /**
     * Ruft den Wert der forceAmbiguousBibTeam-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isForceAmbiguousBibTeam() {
        return forceAmbiguousBibTeam;
    }

    /**
     * Legt den Wert der forceAmbiguousBibTeam-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setForceAmbiguousBibTeam(Boolean value) {
        this.forceAmbiguousBibTeam = value;
    }

    /**
     * Ruft den Wert der forceRemoveAssignedResults-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isForceRemoveAssignedResults() {
        // Returns null when absent; the same unboxing caution applies.
        return forceRemoveAssignedResults;
    }

    /**
     * Legt den Wert der forceRemoveAssignedResults-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setForceRemoveAssignedResults(Boolean value) {
        this.forceRemoveAssignedResults = value;
    }

    /**
     * Ruft den Wert der removeClub-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isRemoveClub() {
        // Returns null when absent; the same unboxing caution applies.
        return removeClub;
    }

    /**
     * Legt den Wert der removeClub-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setRemoveClub(Boolean value) {
        this.removeClub = value;
    }

    /**
     * Ruft den Wert der clubID-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getClubID() {
        // Returns null when ClubID was not sent.
        return clubID;
    }

    /**
     * Legt den Wert der clubID-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setClubID(Integer value) {
        this.clubID = value;
    }

}
