package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Teams" type="CupTeamType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="PendingAgeClasses" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="PendingTeams" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "teams",
        "pendingAgeClasses",
        "pendingTeams"
})
@XmlRootElement(name = "getFinisherTeamsResponse")
public class GetFinisherTeamsResponse {

    // Each CupTeamType entry is written as a Teams element, before the two flags, as propOrder
    // fixes.
    @XmlElement(name = "Teams")
    protected List<CupTeamType> teams;
    // This required flag is kept as a primitive. It is false when the object is built and never
    // set.
    @XmlElement(name = "PendingAgeClasses")
    protected boolean pendingAgeClasses;
    // This response has no PendingAthletes flag, unlike the athletes response.
    @XmlElement(name = "PendingTeams")
    protected boolean pendingTeams;

    /**
     * Gets the value of the teams property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the teams property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getTeams().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CupTeamType }
     *
     *
     */
    public List<CupTeamType> getTeams() {
        // The list is created on first call, so a missing Teams element reads as an empty list,
        // never null.
        if (teams == null) {
            teams = new ArrayList<>();
        }
        // The returned list is the stored one, so edits change what gets marshalled.
        return this.teams;
    }

    /**
     * Gets the value of the pendingAgeClasses property.
     *
     */
    public boolean isPendingAgeClasses() {
        return pendingAgeClasses;
    }

    /**
     * Sets the value of the pendingAgeClasses property.
     *
     */
    public void setPendingAgeClasses(boolean value) {
        this.pendingAgeClasses = value;
    }

    /**
     * Gets the value of the pendingTeams property.
     *
     */
    public boolean isPendingTeams() {
        return pendingTeams;
    }

    /**
     * Sets the value of the pendingTeams property.
     *
     */
    public void setPendingTeams(boolean value) {
        this.pendingTeams = value;
    }

}
