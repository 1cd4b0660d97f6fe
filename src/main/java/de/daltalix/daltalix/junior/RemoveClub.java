/*
 * Request payload for removeClub holding the club ID and two optional flags, written in the order
 * ClubID, ForceRemoveAthlete, ForceRemoveBilling.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clubID",
    "forceRemoveAthlete",
    "forceRemoveBilling"
})
@XmlRootElement(name = "removeClub")
public class RemoveClub {

    @XmlElement(name = "ClubID")
    protected int clubID;
    // Boxed Boolean, unlike the int ID: null means the element was absent on unmarshal and makes
    // JAXB omit it on marshal, so the flag has three states.
    @XmlElement(name = "ForceRemoveAthlete")
    protected Boolean forceRemoveAthlete;
    @XmlElement(name = "ForceRemoveBilling")
    protected Boolean forceRemoveBilling;

    public int getClubID() {
        return clubID;
    }

    public void setClubID(int value) {
        this.clubID = value;
    }

    // Returns the stored Boolean as is, which may be null; unboxing it straight into a boolean
    // would then throw NullPointerException.
    public Boolean isForceRemoveAthlete() {
        return forceRemoveAthlete;
    }

    public void setForceRemoveAthlete(Boolean value) {
        this.forceRemoveAthlete = value;
    }

    public Boolean isForceRemoveBilling() {
        return forceRemoveBilling;
    }

    public void setForceRemoveBilling(Boolean value) {
        this.forceRemoveBilling = value;
    }

}
