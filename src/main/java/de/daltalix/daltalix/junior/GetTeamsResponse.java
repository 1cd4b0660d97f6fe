package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"team"})
@XmlRootElement(name = "getTeamsResponse")
public class GetTeamsResponse {

    // Written as one repeated Team element per entry; an empty list writes none.
    @XmlElement(name = "Team")
    protected List<TeamType> team;

    /**
     * Gets the value of the team list, creating it on first access.
     *
     * @return List<TeamType>
     */
    public List<TeamType> getTeam() {
        // No setter exists, so callers fill the returned live list. It is never null.
        if (team == null) {
            team = new ArrayList<TeamType>();
        }
        return this.team;
    }

}
