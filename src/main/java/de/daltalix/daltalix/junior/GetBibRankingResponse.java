/*
 * Response for getBibRanking carrying the repeated BibRank element as a list.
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
    "bibRank"
})
@XmlRootElement(name = "getBibRankingResponse")
public class GetBibRankingResponse {

    @XmlElement(name = "BibRank")
    protected List<BibRankType> bibRank;

    // Returns the live list, creating it on first call. With no setter, entries are added to or
    // read from this instance, and no BibRank elements means an empty list.
    public List<BibRankType> getBibRank() {
        if (bibRank == null) {
            bibRank = new ArrayList<BibRankType>();
        }
        return this.bibRank;
    }

}
