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
 *         &lt;element name="Warnings" type="modifyAssignedResultAggregatorWarningType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"warnings"})
@XmlRootElement(name = "modifyAssignedResultAggregatorResponse")
public class ModifyAssignedResultAggregatorResponse {

    // The schema requires a Warnings element in every response. Its MixedAgeClassesWarning child
    // is the optional part.
    @XmlElement(name = "Warnings", required = true)
    protected ModifyAssignedResultAggregatorWarningType warnings;

    /**
     * Ruft den Wert der warnings-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ModifyAssignedResultAggregatorWarningType }
     */
    public ModifyAssignedResultAggregatorWarningType getWarnings() {
        // Returns null if the element was absent, so check before reading the nested warning.
        return warnings;
    }

    /**
     * Legt den Wert der warnings-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ModifyAssignedResultAggregatorWarningType }
     */
    public void setWarnings(ModifyAssignedResultAggregatorWarningType value) {
        this.warnings = value;
    }

}
