/*
 * Request payload for removeAthlete: an athlete ID plus two flags, written in the propOrder
 * sequence AthleteID, forceRemoveAssignedDisciplines, forceRemoveAssignedResults. Every field is
 * primitive, so each element is always present on marshal, and elements missing from incoming XML
 * leave 0 or false.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athleteID",
    "forceRemoveAssignedDisciplines",
    "forceRemoveAssignedResults"
})
@XmlRootElement(name = "removeAthlete")
public class RemoveAthlete {

    @XmlElement(name = "AthleteID")
    protected int athleteID;
    // The two flags have no @XmlElement, so their element names are the field names exactly as
    // spelled; a missing flag reads as false, and false cannot be told apart from absent.
    protected boolean forceRemoveAssignedDisciplines;
    protected boolean forceRemoveAssignedResults;

    public int getAthleteID() {
        return athleteID;
    }

    public void setAthleteID(int value) {
        this.athleteID = value;
    }

    public boolean isForceRemoveAssignedDisciplines() {
        return forceRemoveAssignedDisciplines;
    }

    public void setForceRemoveAssignedDisciplines(boolean value) {
        this.forceRemoveAssignedDisciplines = value;
    }

    public boolean isForceRemoveAssignedResults() {
        return forceRemoveAssignedResults;
    }

    public void setForceRemoveAssignedResults(boolean value) {
        this.forceRemoveAssignedResults = value;
    }

}
