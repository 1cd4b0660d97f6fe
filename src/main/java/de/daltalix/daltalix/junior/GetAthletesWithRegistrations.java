/*
 * Request for getAthletesWithRegistrations, carrying a single team id.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teamId"
})
@XmlRootElement(name = "getAthletesWithRegistrations")
public class GetAthletesWithRegistrations {

    // Primitive int with no @XmlElement, so it is always written under the element name teamId and
    // is 0 when never set.
    protected int teamId;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int value) {
        this.teamId = value;
    }

}
