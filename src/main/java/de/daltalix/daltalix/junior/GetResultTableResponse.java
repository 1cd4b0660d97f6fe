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
    "resultTableType",
    "results"
})
@XmlRootElement(name = "getResultTableResponse")
public class GetResultTableResponse {

    // required = true is schema metadata only. Nothing here stops this field from being null, and
    // the setter accepts null.
    @XmlElement(name = "ResultTableType", required = true)
    protected ResultTableType resultTableType;
    // Results may repeat any number of times, including none. propOrder writes them after
    // ResultTableType.
    @XmlElement(name = "Results")
    protected List<AssignedResultType> results;

    /**
     * Gets the value of the resultTableType property.
     * 
     * @return
     *     possible object is
     *     {@link ResultTableType }
     *     
     */
    public ResultTableType getResultTableType() {
        return resultTableType;
    }

    /**
     * Sets the value of the resultTableType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultTableType }
     *     
     */
    public void setResultTableType(ResultTableType value) {
        this.resultTableType = value;
    }

    /**
     * Gets the value of the results property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the results property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResults().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AssignedResultType }
     *
     *
     */
    public List<AssignedResultType> getResults() {
        // The list is created on first access, so it is never null. It is returned live, so
        // callers add to it rather than replace it.
        if (results == null) {
            results = new ArrayList<>();
        }
        return this.results;
    }

}
