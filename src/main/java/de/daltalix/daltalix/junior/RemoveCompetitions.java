/*
 * Request payload for removeCompetitions: a cup ID, a list of competition IDs and an optional
 * flag, written in that order.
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
    "cupID",
    "competitionIDs",
    "forceRemoveAggregators"
})
@XmlRootElement(name = "removeCompetitions")
public class RemoveCompetitions {

    @XmlElement(name = "CupID")
    protected int cupID;
    // Each ID is written as a separate CompetitionIDs element; an empty or null list writes none.
    @XmlElement(name = "CompetitionIDs", type = Integer.class)
    protected List<Integer> competitionIDs;
    // Boxed and without @XmlElement, so the element is named forceRemoveAggregators and is left
    // out of the XML while null.
    protected Boolean forceRemoveAggregators;

    public int getCupID() {
        return cupID;
    }

    public void setCupID(int value) {
        this.cupID = value;
    }

    // Lazily creates and returns the live list; with no setter, IDs are added through this
    // reference, and changes show up on the next marshal.
    public List<Integer> getCompetitionIDs() {
        if (competitionIDs == null) {
            competitionIDs = new ArrayList<Integer>();
        }
        return this.competitionIDs;
    }

    public Boolean isForceRemoveAggregators() {
        return forceRemoveAggregators;
    }

    public void setForceRemoveAggregators(Boolean value) {
        this.forceRemoveAggregators = value;
    }

}
