/*
 * Response for getCompetitionInfo wrapping one competition.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competition"
})
@XmlRootElement(name = "getCompetitionInfoResponse")
public class GetCompetitionInfoResponse {

    // Marked required but given no name, so the element is lower-case competition, unlike the
    // capitalised Competition in GetAthleteInfoResponse. The setter still accepts null.
    @XmlElement(required = true)
    protected CompetitionType competition;

    public CompetitionType getCompetition() {
        return competition;
    }

    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
