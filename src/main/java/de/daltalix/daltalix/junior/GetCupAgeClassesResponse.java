/*
 * Response for getCupAgeClasses with two independent lists of CupAgeClassType,
 * CompletedCupAgeClasses and PendingCupAgeClasses. propOrder writes completed entries before
 * pending ones, and each list is lazily created by its own getter.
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
    "completedCupAgeClasses",
    "pendingCupAgeClasses"
})
@XmlRootElement(name = "getCupAgeClassesResponse")
public class GetCupAgeClassesResponse {

    @XmlElement(name = "CompletedCupAgeClasses")
    protected List<CupAgeClassType> completedCupAgeClasses;
    @XmlElement(name = "PendingCupAgeClasses")
    protected List<CupAgeClassType> pendingCupAgeClasses;

    // Each getter allocates only its own list, so reading one leaves the other field null until
    // its getter runs. Both getters still return an empty list, never null.
    public List<CupAgeClassType> getCompletedCupAgeClasses() {
        if (completedCupAgeClasses == null) {
            completedCupAgeClasses = new ArrayList<CupAgeClassType>();
        }
        return this.completedCupAgeClasses;
    }

    public List<CupAgeClassType> getPendingCupAgeClasses() {
        if (pendingCupAgeClasses == null) {
            pendingCupAgeClasses = new ArrayList<CupAgeClassType>();
        }
        return this.pendingCupAgeClasses;
    }

}
