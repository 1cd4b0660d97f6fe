package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 Saves changes to an existing squad. Identified by its squad ID.
 *             
 * 
 * <p>Java-Klasse für modifySquad complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="modifySquad">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SquadID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="SquadInfo" type="{http://www.daltalix.de/DaltaLix/Junior/}squadInfoDataType" minOccurs="0"/>
 *         &lt;element name="AgeClassID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="AssignedTeamIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forceTeamReassignment" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="forceAgeClassDisc" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="forceAgeClassTeam" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="forceOrderIndex" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="forceRemoveAssignedResults" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "squadID",
    "squadInfo",
    "ageClassID",
    "assignedTeamIDs",
    "forceTeamReassignment",
    "forceAgeClassDisc",
    "forceAgeClassTeam",
    "forceOrderIndex",
    "forceRemoveAssignedResults"
})
@XmlRootElement(name = "modifySquad")
public class ModifySquad {

    // SquadID is a primitive int, so it is always written on marshalling and reads as 0 when the
    // element is missing. A zero ID therefore cannot be told apart from an absent one.
    @XmlElement(name = "SquadID")
    protected int squadID;
    // A null SquadInfo leaves the element out of the message, which the schema allows because the
    // element is optional.
    @XmlElement(name = "SquadInfo")
    protected SquadInfoDataType squadInfo;
    // This is boxed so that null can mean "not sent". A value of 0 is still written as an
    // AgeClassID element.
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;
    // The type attribute binds each item as a separate xs:int AssignedTeamIDs element. One element
    // is emitted per entry, in list order, and duplicate IDs are kept as they are.
    @XmlElement(name = "AssignedTeamIDs", type = Integer.class)
    protected List<Integer> assignedTeamIDs;
    // The four force flags carry no @XmlElement, so their element names are the field names as
    // spelled here. Renaming a field renames the XML element and must be matched in propOrder.
    protected boolean forceTeamReassignment;
    protected boolean forceAgeClassDisc;
    protected boolean forceAgeClassTeam;
    protected boolean forceOrderIndex;
    // Unlike the four primitive flags above, this one is optional. Null omits the element, while
    // the primitive flags are always sent and default to false.
    protected Boolean forceRemoveAssignedResults;

    /**
     * Ruft den Wert der squadID-Eigenschaft ab.
     * 
     */
    public int getSquadID() {
        return squadID;
    }

    /**
     * Legt den Wert der squadID-Eigenschaft fest.
     * 
     */
    public void setSquadID(int value) {
        this.squadID = value;
    }

    /**
     * Ruft den Wert der squadInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SquadInfoDataType }
     *     
     */
    public SquadInfoDataType getSquadInfo() {
        return squadInfo;
    }

    /**
     * Legt den Wert der squadInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SquadInfoDataType }
     *     
     */
    public void setSquadInfo(SquadInfoDataType value) {
        this.squadInfo = value;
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
     * Gets the value of the assignedTeamIDs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignedTeamIDs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignedTeamIDs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getAssignedTeamIDs() {
        // The list is created on first access, so callers never get null. An empty list marshals
        // to no AssignedTeamIDs elements at all.
        if (assignedTeamIDs == null) {
            assignedTeamIDs = new ArrayList<>();
        }
        return this.assignedTeamIDs;
    }

    /**
     * Ruft den Wert der forceTeamReassignment-Eigenschaft ab.
     * 
     */
    public boolean isForceTeamReassignment() {
        return forceTeamReassignment;
    }

    /**
     * Legt den Wert der forceTeamReassignment-Eigenschaft fest.
     * 
     */
    public void setForceTeamReassignment(boolean value) {
        this.forceTeamReassignment = value;
    }

    /**
     * Ruft den Wert der forceAgeClassDisc-Eigenschaft ab.
     * 
     */
    public boolean isForceAgeClassDisc() {
        return forceAgeClassDisc;
    }

    /**
     * Legt den Wert der forceAgeClassDisc-Eigenschaft fest.
     * 
     */
    public void setForceAgeClassDisc(boolean value) {
        this.forceAgeClassDisc = value;
    }

    /**
     * Ruft den Wert der forceAgeClassTeam-Eigenschaft ab.
     * 
     */
    public boolean isForceAgeClassTeam() {
        return forceAgeClassTeam;
    }

    /**
     * Legt den Wert der forceAgeClassTeam-Eigenschaft fest.
     * 
     */
    public void setForceAgeClassTeam(boolean value) {
        this.forceAgeClassTeam = value;
    }

    /**
     * Ruft den Wert der forceOrderIndex-Eigenschaft ab.
     * 
     */
    public boolean isForceOrderIndex() {
        return forceOrderIndex;
    }

    /**
     * Legt den Wert der forceOrderIndex-Eigenschaft fest.
     * 
     */
    public void setForceOrderIndex(boolean value) {
        this.forceOrderIndex = value;
    }

    /**
     * Ruft den Wert der forceRemoveAssignedResults-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isForceRemoveAssignedResults() {
        // This returns the boxed value. Testing it directly in a condition throws a
        // NullPointerException when it was never set.
        return forceRemoveAssignedResults;
    }

    /**
     * Legt den Wert der forceRemoveAssignedResults-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setForceRemoveAssignedResults(Boolean value) {
        this.forceRemoveAssignedResults = value;
    }

}
