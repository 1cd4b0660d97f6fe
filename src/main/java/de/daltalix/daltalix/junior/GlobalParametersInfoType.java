package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GlobalParametersInfoType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalParametersInfoType", propOrder = {"key", "value"})
@XmlSeeAlso({
        // Registers the subclass with the JAXB context, so a GlobalParametersType held where this
        // type is expected marshals with its extra elements.
        GlobalParametersType.class
})
public class GlobalParametersInfoType {

    @XmlElement(name = "Key", required = true)
    protected String key;
    // Primitive double: an absent Value element reads back as 0.0.
    @XmlElement(name = "Value")
    protected double value;

    /**
     * Ruft den Wert der key-Eigenschaft ab.
     *
     */
    public String getKey() {
        return key;
    }

    /**
     * Legt den Wert der key-Eigenschaft fest.
     *
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     *
     */
    public double getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     *
     */
    public void setValue(double value) {
        this.value = value;
    }

}
