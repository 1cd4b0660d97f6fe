package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"teamAssignmentWarnings"})
@XmlRootElement(name = "validateTeamDisciplineParticipationsResponse")
public class ValidateTeamDisciplineParticipationsResponse {

    // The XML element name is capitalised, unlike the field. It must match the schema, because
    // JAXB ignores elements with unknown names and the list would stay empty.
    @XmlElement(name = "TeamAssignmentWarnings")
    protected List<TeamAssignmentWarningsType> teamAssignmentWarnings;

    /**
     * Gets the value of the teamAssignmentWarnings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the teamAssignmentWarnings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTeamAssignmentWarnings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TeamAssignmentWarningsType }
     * 
     * 
     */
    public List<TeamAssignmentWarningsType> getTeamAssignmentWarnings() {
        // The list is created lazily, so a response without warnings yields an empty list rather
        // than null. The stored list itself is returned, so additions to it are marshalled.
        if (teamAssignmentWarnings == null) {
            teamAssignmentWarnings = new ArrayList<TeamAssignmentWarningsType>();
        }
        return this.teamAssignmentWarnings;
    }

}
