package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AggregatorId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="aggregatorInfo" type="ResultAggregatorInstanceInfoType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aggregatorId", "aggregatorInfo"})
@XmlRootElement(name = "modifyAssignedResultAggregator")
public class ModifyAssignedResultAggregator {

    // The element is AggregatorId with a capital A, while aggregatorInfo below keeps the lowercase
    // field name. Both must match the schema exactly.
    @XmlElement(name = "AggregatorId")
    protected int aggregatorId;
    // No name is given, so the element is aggregatorInfo. It is required by the schema but
    // nullable here.
    @XmlElement(required = true)
    protected ResultAggregatorInstanceInfoType aggregatorInfo;

    /**
     * Ruft den Wert der aggregatorId-Eigenschaft ab.
     */
    public int getAggregatorId() {
        // Returns 0 when AggregatorId was absent.
        return aggregatorId;
    }

    /**
     * Legt den Wert der aggregatorId-Eigenschaft fest.
     */
    public void setAggregatorId(int value) {
        this.aggregatorId = value;
    }

    /**
     * Ruft den Wert der aggregatorInfo-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ResultAggregatorInstanceInfoType }
     */
    public ResultAggregatorInstanceInfoType getAggregatorInfo() {
        return aggregatorInfo;
    }

    /**
     * Legt den Wert der aggregatorInfo-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ResultAggregatorInstanceInfoType }
     */
    public void setAggregatorInfo(ResultAggregatorInstanceInfoType value) {
        this.aggregatorInfo = value;
    }

}
