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
 *         <element name="ResultAggregator" type="ResultAggregatorTemplateType"/>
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
@XmlRootElement(name = "getResultAggregatorInfoResponse")
public class GetResultAggregatorInfoResponse {

    // The schema requires this element, but nothing here enforces it. The field is null until set
    // or filled by unmarshalling.
    @XmlElement(name = "ResultAggregator", required = true)
    protected ResultAggregatorTemplateType resultAggregator;

    /**
     * Gets the value of the resultAggregator property.
     *
     * @return
     *     possible object is
     *     {@link ResultAggregatorTemplateType }
     *
     */
    public ResultAggregatorTemplateType getResultAggregator() {
        // This may return null if the element was never set.
        return resultAggregator;
    }

    /**
     * Sets the value of the resultAggregator property.
     *
     * @param value
     *     allowed object is
     *     {@link ResultAggregatorTemplateType }
     *
     */
    public void setResultAggregator(ResultAggregatorTemplateType value) {
        // Null is accepted without a check.
        this.resultAggregator = value;
    }

}
