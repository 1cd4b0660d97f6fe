package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "aggregatorCollectionInfo"
})
@XmlRootElement(name = "getAggregatorCollectionResponse")
public class GetAggregatorCollectionResponse {

    // Unannotated, so each item is written as an aggregatorCollectionInfo element.
    protected List<AggregatorCollectionType> aggregatorCollectionInfo;

    /**
     * Gets the value of the aggregatorCollectionInfo property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggregatorCollectionInfo property.
     *
     */
    public List<AggregatorCollectionType> getAggregatorCollectionInfo() {
        // Never returns null; a response without items gives an empty list.
        if (aggregatorCollectionInfo == null) {
            aggregatorCollectionInfo = new ArrayList<AggregatorCollectionType>();
        }
        return this.aggregatorCollectionInfo;
    }

}
