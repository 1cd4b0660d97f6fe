/*
 * Response for getAthletesWithRegistrations holding a list of athletes.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registeredAthletes"
})
@XmlRootElement(name = "getAthletesWithRegistrationsResponse")
public class GetAthletesWithRegistrationsResponse {

    // There is no @XmlElement annotation, so each entry maps to an element named
    // registeredAthletes, after the field name.
    protected List<AthleteType> registeredAthletes;

    // Built on first access and returned live. An empty response gives an empty list, never null.
    public List<AthleteType> getRegisteredAthletes() {
        if (registeredAthletes == null) {
            registeredAthletes = new ArrayList<AthleteType>();
        }
        return this.registeredAthletes;
    }

}
