package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ResultAggregatorID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "resultAggregatorID"
})
@XmlRootElement(name = "getResultAggregatorInfo")
public class GetResultAggregatorInfo {

    // The spelling differs from the plain request: ResultAggregatorID, with a capital first letter
    // and ID. The name attribute keeps it.
    @XmlElement(name = "ResultAggregatorID")
    protected int resultAggregatorID;

    /**
     * Gets the value of the resultAggregatorID property.
     *
     */
    public int getResultAggregatorID() {
        return resultAggregatorID;
    }

    /**
     * Sets the value of the resultAggregatorID property.
     *
     */
    public void setResultAggregatorID(int value) {
        // This is a required primitive value, sent as 0 when never set.
        this.resultAggregatorID = value;
    }

}
