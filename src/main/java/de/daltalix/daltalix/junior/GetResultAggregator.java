package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
 *         <element name="resultAggregatorId" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
        "resultAggregatorId"
})
@XmlRootElement(name = "getResultAggregator")
public class GetResultAggregator {

    // There is no @XmlElement here, so with field access the element name is taken from the field:
    // resultAggregatorId, lower case first. Renaming the field changes the XML name.
    protected int resultAggregatorId;

    /**
     * Gets the value of the resultAggregatorId property.
     *
     */
    public int getResultAggregatorId() {
        return resultAggregatorId;
    }

    /**
     * Sets the value of the resultAggregatorId property.
     *
     */
    public void setResultAggregatorId(int value) {
        // The value is required and primitive, so an unset field sends 0.
        this.resultAggregatorId = value;
    }

}
