/*
 * Response for getAthletes, with the repeated Athlete element collected into a list.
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
    "athlete"
})
@XmlRootElement(name = "getAthletesResponse")
public class GetAthletesResponse {

    @XmlElement(name = "Athlete")
    protected List<AthleteType> athlete;

    // Lazily creates the list and returns the live instance, since there is no setter. Callers add
    // entries through it, and a response with no Athlete elements yields an empty list, not null.
    public List<AthleteType> getAthlete() {
        if (athlete == null) {
            athlete = new ArrayList<AthleteType>();
        }
        return this.athlete;
    }

}
