package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InputsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InputsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Aggregators" type="AggregatorsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputsType", propOrder = {
    "aggregators"
})
public class InputsType {

    // This holds exactly one Aggregators element, with no lazy creation. The getter returns null
    // until the field is set or unmarshalled.
    @XmlElement(name = "Aggregators", required = true)
    protected AggregatorsType aggregators;

    /**
     * Gets the value of the aggregators property.
     * 
     * @return
     *     possible object is
     *     {@link AggregatorsType }
     *     
     */
    public AggregatorsType getAggregators() {
        return aggregators;
    }

    /**
     * Sets the value of the aggregators property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregatorsType }
     *     
     */
    public void setAggregators(AggregatorsType value) {
        this.aggregators = value;
    }

}
