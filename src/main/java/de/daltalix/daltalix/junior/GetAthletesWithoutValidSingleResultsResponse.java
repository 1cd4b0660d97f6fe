/*
 * Response for getAthletesWithoutValidSingleResults, collecting each AthleteWithoutValidResult
 * element into a list of AthleteWithoutValidResultType entries.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athleteWithoutValidResult"
})
@XmlRootElement(name = "getAthletesWithoutValidSingleResultsResponse")
public class GetAthletesWithoutValidSingleResultsResponse {

    @XmlElement(name = "AthleteWithoutValidResult")
    protected List<AthleteWithoutValidResultType> athleteWithoutValidResult;

    // Lazily allocates the list so it is never null, and returns the same instance on every call.
    // Changes made through it are what JAXB marshals, and unmarshalled entries are read back from
    // it.
    public List<AthleteWithoutValidResultType> getAthleteWithoutValidResult() {
        if (athleteWithoutValidResult == null) {
            athleteWithoutValidResult = new ArrayList<AthleteWithoutValidResultType>();
        }
        return this.athleteWithoutValidResult;
    }

}
