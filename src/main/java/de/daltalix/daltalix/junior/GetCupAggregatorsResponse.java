/*
 * Response for getCupAggregators holding a list of AggregatorTreeNodeType entries from repeated
 * CupAggregators elements.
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
    "cupAggregators"
})
@XmlRootElement(name = "getCupAggregatorsResponse")
public class GetCupAggregatorsResponse {

    @XmlElement(name = "CupAggregators")
    protected List<AggregatorTreeNodeType> cupAggregators;

    // Creates the list on first use and returns the live instance. With no setter, callers read or
    // add entries through it, and no CupAggregators elements means an empty list.
    public List<AggregatorTreeNodeType> getCupAggregators() {
        if (cupAggregators == null) {
            cupAggregators = new ArrayList<AggregatorTreeNodeType>();
        }
        return this.cupAggregators;
    }

}
