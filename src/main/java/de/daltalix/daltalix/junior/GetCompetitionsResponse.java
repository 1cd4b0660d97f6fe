/*
 * Response for getCompetitions, gathering each Competitions element into a list.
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
    "competitions"
})
@XmlRootElement(name = "getCompetitionsResponse")
public class GetCompetitionsResponse {

    @XmlElement(name = "Competitions")
    protected List<CompetitionType> competitions;

    // The list is built on first call and returned live. A response with no Competitions elements
    // gives an empty list, and since there is no setter, entries are added through the returned
    // list.
    public List<CompetitionType> getCompetitions() {
        if (competitions == null) {
            competitions = new ArrayList<CompetitionType>();
        }
        return this.competitions;
    }

}
