package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java-Klasse für IntegerConstraints complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerConstraints", propOrder = {"maxValue", "minValue"})
public class IntegerConstraints {

    // Element names default to maxValue and minValue. positiveInteger means greater than zero in
    // the schema, but the setters do not check it.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger maxValue;
    // BigInteger holds any size; null omits the element.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger minValue;

    /**
     * Ruft den Wert der maxValue-Eigenschaft ab.
     *
     */
    public BigInteger getMaxValue() {
        return maxValue;
    }

    /**
     * Legt den Wert der maxValue-Eigenschaft fest.
     *
     */
    public void setMaxValue(BigInteger value) {
        this.maxValue = value;
    }

    /**
     * Ruft den Wert der minValue-Eigenschaft ab.
     *
     */
    public BigInteger getMinValue() {
        return minValue;
    }

    /**
     * Legt den Wert der minValue-Eigenschaft fest.
     *
     */
    public void setMinValue(BigInteger value) {
        this.minValue = value;
    }

}
