package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für connectProviderToResultAggregatorWarningType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="connectProviderToResultAggregatorWarningType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="MixedAgeClassesWarning" type="{http://www.daltalix.de/DaltaLix/Junior/}MixedAgeClassesWarningType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectProviderToResultAggregatorWarningType", propOrder = {
    "mixedAgeClassesWarning"
})
public class ConnectProviderToResultAggregatorWarningType {

    // This is optional, and null means no mixed-age-class warning was reported. The field is a
    // single value rather than a list, so at most one such warning is carried.
    @XmlElement(name = "MixedAgeClassesWarning")
    protected MixedAgeClassesWarningType mixedAgeClassesWarning;

    /**
     * Ruft den Wert der mixedAgeClassesWarning-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link MixedAgeClassesWarningType }
     *     
     */
    public MixedAgeClassesWarningType getMixedAgeClassesWarning() {
        // Callers must treat null as "no warning", not as an error.
        return mixedAgeClassesWarning;
    }

    /**
     * Legt den Wert der mixedAgeClassesWarning-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link MixedAgeClassesWarningType }
     *     
     */
    public void setMixedAgeClassesWarning(MixedAgeClassesWarningType value) {
        this.mixedAgeClassesWarning = value;
    }

}
