package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "range"
})
@XmlRootElement(name = "allocateBlancAthleteBarcodeResponse")
public class AllocateBlancAthleteBarcodeResponse {

    // This is null if the response omits Range. required is not enforced on unmarshal without a
    // schema.
    @XmlElement(name = "Range", required = true)
    protected IntegerRangeType range;

    /**
     * Gets the value of the range property.
     * 
     * @return
     *     possible object is
     *     {@link IntegerRangeType }
     *     
     */
    public IntegerRangeType getRange() {
        return range;
    }

    /**
     * Sets the value of the range property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntegerRangeType }
     *     
     */
    public void setRange(IntegerRangeType value) {
        this.range = value;
    }

}
