/*
 * Response payload for getAthleteInfo, holding one Athlete and one Competition element that JAXB
 * unmarshals directly into the fields.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athlete",
    "competition"
})
@XmlRootElement(name = "getAthleteInfoResponse")
public class GetAthleteInfoResponse {

    // Both elements are marked required in the schema, but the setters accept null and nothing
    // here enforces presence. A field stays null if its element is missing from the response.
    @XmlElement(name = "Athlete", required = true)
    protected AthleteType athlete;
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    public AthleteType getAthlete() {
        return athlete;
    }

    public void setAthlete(AthleteType value) {
        this.athlete = value;
    }

    public CompetitionType getCompetition() {
        return competition;
    }

    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
