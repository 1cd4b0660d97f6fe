package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für modifyAssignedResultAggregatorWarningType complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType name="modifyAssignedResultAggregatorWarningType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MixedAgeClassesWarning" type="MixedAgeClassesWarningType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyAssignedResultAggregatorWarningType", propOrder = {"mixedAgeClassesWarning"})
public class ModifyAssignedResultAggregatorWarningType {

    // Optional (minOccurs 0). Null means no MixedAgeClassesWarning element was present.
    @XmlElement(name = "MixedAgeClassesWarning")
    protected MixedAgeClassesWarningType mixedAgeClassesWarning;

    /**
     * Ruft den Wert der mixedAgeClassesWarning-Eigenschaft ab.
     *
     * @return possible object is
     * {@link MixedAgeClassesWarningType }
     */
    public MixedAgeClassesWarningType getMixedAgeClassesWarning() {
        // Callers must handle null. A present value holds at least one MixedDisciplines entry per
        // the schema.
        return mixedAgeClassesWarning;
    }

    /**
     * Legt den Wert der mixedAgeClassesWarning-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link MixedAgeClassesWarningType }
     */
    public void setMixedAgeClassesWarning(MixedAgeClassesWarningType value) {
        this.mixedAgeClassesWarning = value;
    }

}
