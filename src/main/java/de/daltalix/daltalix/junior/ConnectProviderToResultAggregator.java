package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AggregatorId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="ProviderId" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "aggregatorId",
    "providerId"
})
@XmlRootElement(name = "connectProviderToResultAggregator")
public class ConnectProviderToResultAggregator {

    // Both ids are primitives. An unset field is sent as 0 and a missing element unmarshals to 0,
    // so 0 cannot signal "no id".
    @XmlElement(name = "AggregatorId")
    protected int aggregatorId;
    // The XML element is capitalised ("ProviderId"), and only the annotation name appears on the
    // wire, not the Java field name.
    @XmlElement(name = "ProviderId")
    protected int providerId;

    /**
     * Ruft den Wert der aggregatorId-Eigenschaft ab.
     * 
     */
    public int getAggregatorId() {
        return aggregatorId;
    }

    /**
     * Legt den Wert der aggregatorId-Eigenschaft fest.
     * 
     */
    public void setAggregatorId(int value) {
        this.aggregatorId = value;
    }

    /**
     * Ruft den Wert der providerId-Eigenschaft ab.
     * 
     */
    public int getProviderId() {
        return providerId;
    }

    /**
     * Legt den Wert der providerId-Eigenschaft fest.
     * 
     */
    public void setProviderId(int value) {
        this.providerId = value;
    }

}
