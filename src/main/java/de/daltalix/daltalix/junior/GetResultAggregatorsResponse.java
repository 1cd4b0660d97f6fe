package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper carrying any number of ResultAggregator elements, one list entry per element in
 * document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resultAggregator"
})
@XmlRootElement(name = "getResultAggregatorsResponse")
public class GetResultAggregatorsResponse {

    @XmlElement(name = "ResultAggregator")
    protected List<ResultAggregatorTemplateType> resultAggregator;

    /**
     * Gets the value of the resultAggregator property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resultAggregator property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResultAggregator().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultAggregatorTemplateType }
     *
     *
     */
    public List<ResultAggregatorTemplateType> getResultAggregator() {
        // Never returns null. The list is created on first access and handed out live, so
        // additions go straight into what gets marshalled.
        if (resultAggregator == null) {
            resultAggregator = new ArrayList<>();
        }
        return this.resultAggregator;
    }

}
