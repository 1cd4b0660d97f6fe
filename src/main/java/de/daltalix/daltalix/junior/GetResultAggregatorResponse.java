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
 *         <element name="resultAggregator" type="ResultAggregatorInstanceType"/>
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
        "resultAggregator"
})
@XmlRootElement(name = "getResultAggregatorResponse")
public class GetResultAggregatorResponse {

    // No name is given, so the element name comes from the field: resultAggregator in lower case,
    // matching the schema. Renaming the field changes the XML element name.
    @XmlElement(required = true)
    protected ResultAggregatorInstanceType resultAggregator;

    /**
     * Gets the value of the resultAggregator property.
     *
     * @return
     *     possible object is
     *     {@link ResultAggregatorInstanceType }
     *
     */
    public ResultAggregatorInstanceType getResultAggregator() {
        return resultAggregator;
    }

    /**
     * Sets the value of the resultAggregator property.
     *
     * @param value
     *     allowed object is
     *     {@link ResultAggregatorInstanceType }
     *
     */
    public void setResultAggregator(ResultAggregatorInstanceType value) {
        // There is no null check, and the field is null until set.
        this.resultAggregator = value;
    }

}
