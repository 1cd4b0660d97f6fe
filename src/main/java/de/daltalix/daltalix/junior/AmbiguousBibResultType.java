package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This type pairs one bib number with one result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AmbiguousBibResultType", propOrder = {
    "bib",
    "result"
})
public class AmbiguousBibResultType {

    // This is a primitive int, so 0 is written when it was never set.
    @XmlElement(name = "Bib")
    protected int bib;
    // required is not enforced. A null result is left out when marshalled.
    @XmlElement(name = "Result", required = true)
    protected ResultType result;

    /**
     * Gets the value of the bib property.
     * 
     */
    public int getBib() {
        return bib;
    }

    /**
     * Sets the value of the bib property.
     * 
     */
    public void setBib(int value) {
        this.bib = value;
    }

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setResult(ResultType value) {
        this.result = value;
    }

}
