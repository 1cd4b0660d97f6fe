package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for TeamAssignmentWarningsType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamAssignmentWarningsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="team" type="{http://www.w3.org/2001/XMLSchema-instance}teamType"/>
 *         &lt;element name="warnings" type="{http://www.w3.org/2001/XMLSchema-instance}assignmentWarningType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamAssignmentWarningsType", propOrder = {"team", "warnings"})
public class TeamAssignmentWarningsType {

    // team is required, yet nothing here rejects null.
    @XmlElement(required = true)
    protected TeamType team;
    // warnings is required with maxOccurs unbounded, so a valid document has at least one warnings
    // element. The lazily created list starts empty, and if it is left empty it marshals to no
    // warnings element at all.
    @XmlElement(required = true)
    protected List<AssignmentWarningType> warnings;

    /**
     * Gets the value of the team property.
     *
     * @return possible object is
     * {@link TeamType }
     */
    public TeamType getTeam() {
        return team;
    }

    /**
     * Sets the value of the team property.
     *
     * @param value allowed object is
     *              {@link TeamType }
     */
    public void setTeam(TeamType value) {
        this.team = value;
    }

    /**
     * Gets the value of the warnings property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the warnings property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarnings().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AssignmentWarningType }
     */
    public List<AssignmentWarningType> getWarnings() {
        // Never returns null. The list is live and has no setter, so all changes go through it.
        if (warnings == null) {
            warnings = new ArrayList<AssignmentWarningType>();
        }
        return this.warnings;
    }

}
