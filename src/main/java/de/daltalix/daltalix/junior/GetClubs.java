/*
 * Request for getClubs, identifying a competition by a single CompetitionID element.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID"
})
@XmlRootElement(name = "getClubs")
public class GetClubs {

    // Primitive int with no null state, so it is always sent and defaults to 0 when the setter was
    // never called.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;

    public int getCompetitionID() {
        return competitionID;
    }

    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

}
