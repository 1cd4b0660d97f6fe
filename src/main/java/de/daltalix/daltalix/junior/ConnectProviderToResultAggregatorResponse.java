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
 *         <element name="Warnings" type="{http://www.daltalix.de/DaltaLix/Junior/}connectProviderToResultAggregatorWarningType"/>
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
    "warnings"
})
@XmlRootElement(name = "connectProviderToResultAggregatorResponse")
public class ConnectProviderToResultAggregatorResponse {

    // The Warnings container is required even when it reports nothing. An empty element unmarshals
    // to an object whose fields are null, while null here means the element itself was missing.
    @XmlElement(name = "Warnings", required = true)
    protected ConnectProviderToResultAggregatorWarningType warnings;

    /**
     * Ruft den Wert der warnings-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ConnectProviderToResultAggregatorWarningType }
     *     
     */
    public ConnectProviderToResultAggregatorWarningType getWarnings() {
        // Check this for null before reading the warning inside, because a response without the
        // element leaves it unset.
        return warnings;
    }

    /**
     * Legt den Wert der warnings-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectProviderToResultAggregatorWarningType }
     *     
     */
    public void setWarnings(ConnectProviderToResultAggregatorWarningType value) {
        this.warnings = value;
    }

}
