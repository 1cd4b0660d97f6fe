package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response with Participants elements followed by TeamRegistrations elements, in that order in the
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "participants",
    "teamRegistrations"
})
@XmlRootElement(name = "getTeamDisciplineParticipationsResponse")
public class GetTeamDisciplineParticipationsResponse {

    // Both lists may be empty, and an empty list produces no element at all rather than an empty
    // one.
    @XmlElement(name = "Participants")
    protected List<ParticipantsType> participants;
    @XmlElement(name = "TeamRegistrations")
    protected List<TeamRegistration> teamRegistrations;

    /**
     * Gets the value of the participants property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the participants property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParticipants().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParticipantsType }
     *
     *
     */
    public List<ParticipantsType> getParticipants() {
        // Never null: the list is created empty on the first call and returned live, so callers
        // fill it in place.
        if (participants == null) {
            participants = new ArrayList<>();
        }
        return this.participants;
    }

    /**
     * Gets the value of the teamRegistrations property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the teamRegistrations property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTeamRegistrations().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TeamRegistration }
     *
     *
     */
    public List<TeamRegistration> getTeamRegistrations() {
        // As with participants, reading this on a new object already creates the empty list.
        if (teamRegistrations == null) {
            teamRegistrations = new ArrayList<>();
        }
        return this.teamRegistrations;
    }

}
