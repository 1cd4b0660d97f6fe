package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="aggregatorId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="parameterIndex" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger"/&gt;
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aggregatorId", "parameterIndex", "value"})
@XmlRootElement(name = "modifyAssignedResultAggregatorParameter")
public class ModifyAssignedResultAggregatorParameter {

    // There is no @XmlElement, so the element is the lowercase aggregatorId, unlike AggregatorId
    // in ModifyAssignedResultAggregator. As a primitive, a missing value reads as 0.
    protected int aggregatorId;
    // BigInteger mirrors nonNegativeInteger, which has no upper bound. The setter does not reject
    // negative values, and such a value would not conform to the schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger parameterIndex;
    // Required by the schema. The setter accepts null, which omits value from the output.
    @XmlElement(required = true)
    protected String value;

    /**
     * Ruft den Wert der aggregatorId-Eigenschaft ab.
     */
    public int getAggregatorId() {
        return aggregatorId;
    }

    /**
     * Legt den Wert der aggregatorId-Eigenschaft fest.
     */
    public void setAggregatorId(int value) {
        this.aggregatorId = value;
    }

    /**
     * Ruft den Wert der parameterIndex-Eigenschaft ab.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getParameterIndex() {
        // Returns null if parameterIndex was absent.
        return parameterIndex;
    }

    /**
     * Legt den Wert der parameterIndex-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setParameterIndex(BigInteger value) {
        this.parameterIndex = value;
    }

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

}
