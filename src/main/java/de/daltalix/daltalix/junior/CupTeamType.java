package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * FIELD access means JAXB reads and writes the fields directly. The getters' lazy list creation
 * therefore does not run during unmarshalling. propOrder fixes the element order and must list the
 * field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CupTeamType", propOrder = {
    "teamID",
    "name",
    "customInformations",
    "assignedTeams"
})
public class CupTeamType {

    // TeamID is a primitive int, so it is always written, and a missing element reads back as 0.
    @XmlElement(name = "TeamID")
    protected int teamID;
    // required only shapes the schema. The field can still hold null.
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "CustomInformations")
    protected List<CustomInformationType> customInformations;
    @XmlElement(name = "AssignedTeams")
    protected List<CompetitionTeamType> assignedTeams;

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
     * Ruft den Wert der name-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the customInformations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customInformations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomInformations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomInformationType }
     * 
     * 
     */
    public List<CustomInformationType> getCustomInformations() {
        // The getter never returns null. An empty list writes no elements, so an empty list and an
        // absent one look the same on the wire.
        if (customInformations == null) {
            customInformations = new ArrayList<CustomInformationType>();
        }
        return this.customInformations;
    }

    /**
     * Gets the value of the assignedTeams property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignedTeams property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignedTeams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CompetitionTeamType }
     * 
     * 
     */
    public List<CompetitionTeamType> getAssignedTeams() {
        // The list is created lazily, as for customInformations. Items added through the returned
        // list are what gets sent.
        if (assignedTeams == null) {
            assignedTeams = new ArrayList<CompetitionTeamType>();
        }
        return this.assignedTeams;
    }

}
