package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The last two entries carry no XmlElement. Their element names are therefore the lowercase field
 * names, unlike the capitalised ones before them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "squadInfo",
    "ageClassID",
    "assignedTeamIDs",
    "forceTeamReassignment",
    "forceRemoveAssignedResults"
})
@XmlRootElement(name = "addSquad")
public class AddSquad {

    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    @XmlElement(name = "SquadInfo", required = true)
    protected SquadInfoDataType squadInfo;
    // This is an Integer, so null leaves AgeClassID out of the request.
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;
    // Each ID is written as its own AssignedTeamIDs element with no wrapper, in list order.
    @XmlElement(name = "AssignedTeamIDs", type = Integer.class)
    protected List<Integer> assignedTeamIDs;
    // This has no XmlElement, so it is sent as forceTeamReassignment. As a primitive it is always
    // written and false by default.
    protected boolean forceTeamReassignment;
    // This is a boxed Boolean, so null omits the element entirely. Its getter uses the is prefix
    // while returning Boolean, which JavaBeans only recognises for primitive boolean.
    protected Boolean forceRemoveAssignedResults;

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
     * Gets the value of the squadInfo property.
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
     * Sets the value of the squadInfo property.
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
     * Gets the value of the ageClassID property.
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
     * Sets the value of the ageClassID property.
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
        // The list is created on first access so callers can add to it without a null check. An
        // absent element and an empty list look the same, and an empty list writes no elements.
        if (assignedTeamIDs == null) {
            assignedTeamIDs = new ArrayList<Integer>();
        }
        return this.assignedTeamIDs;
    }

    /**
     * Gets the value of the forceTeamReassignment property.
     * 
     */
    public boolean isForceTeamReassignment() {
        return forceTeamReassignment;
    }

    /**
     * Sets the value of the forceTeamReassignment property.
     * 
     */
    public void setForceTeamReassignment(boolean value) {
        this.forceTeamReassignment = value;
    }

    /**
     * Gets the value of the forceRemoveAssignedResults property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isForceRemoveAssignedResults() {
        return forceRemoveAssignedResults;
    }

    /**
     * Sets the value of the forceRemoveAssignedResults property.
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
