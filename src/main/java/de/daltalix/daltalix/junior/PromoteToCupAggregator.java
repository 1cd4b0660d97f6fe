package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Initiates the promotion of the rankings from the aggregator to any number of cups. Checks for validity first, will internally clear and/or reassign cup athletes/teams and calculate the ranking.
 *             
 * 
 * <p>Java-Klasse für promoteToCupAggregator complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="promoteToCupAggregator">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AggregatorID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="resolveParameters" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aggregatorID",
    "cupID",
    "resolveParameters"
})
@XmlRootElement(name = "promoteToCupAggregator")
public class PromoteToCupAggregator {

    // Both IDs are primitive ints that are always written and read 0 when missing, so an unset ID
    // is sent as 0.
    @XmlElement(name = "AggregatorID")
    protected int aggregatorID;
    @XmlElement(name = "CupID")
    protected int cupID;
    // This element is optional. Null omits resolveParameters, which differs from sending an
    // explicit false.
    protected Boolean resolveParameters;

    /**
     * Ruft den Wert der aggregatorID-Eigenschaft ab.
     * 
     */
    public int getAggregatorID() {
        return aggregatorID;
    }

    /**
     * Legt den Wert der aggregatorID-Eigenschaft fest.
     * 
     */
    public void setAggregatorID(int value) {
        this.aggregatorID = value;
    }

    /**
     * Ruft den Wert der cupID-Eigenschaft ab.
     * 
     */
    public int getCupID() {
        return cupID;
    }

    /**
     * Legt den Wert der cupID-Eigenschaft fest.
     * 
     */
    public void setCupID(int value) {
        this.cupID = value;
    }

    /**
     * Ruft den Wert der resolveParameters-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isResolveParameters() {
        // This returns the wrapper, and unboxing an unset value in a condition throws a
        // NullPointerException.
        return resolveParameters;
    }

    /**
     * Legt den Wert der resolveParameters-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setResolveParameters(Boolean value) {
        this.resolveParameters = value;
    }

}
