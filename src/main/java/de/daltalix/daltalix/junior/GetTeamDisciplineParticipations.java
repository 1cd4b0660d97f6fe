package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teamID"
})
@XmlRootElement(name = "getTeamDisciplineParticipations")
public class GetTeamDisciplineParticipations {

    // The element name comes from the field, teamID. As an int it is always sent, as 0 when unset.
    protected int teamID;

    /**
     * Gets the value of the teamID property.
     * 
     */
    public int getTeamID() {
        return teamID;
    }

    /**
     * Sets the value of the teamID property.
     * 
     */
    public void setTeamID(int value) {
        this.teamID = value;
    }

}
