package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GlobalParametersType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalParametersType", propOrder = {"isReadOnly", "cup"})
public class GlobalParametersType
        extends GlobalParametersInfoType {

    // Written after the inherited Key and Value elements; null omits IsReadOnly.
    @XmlElement(name = "IsReadOnly")
    protected Boolean isReadOnly;
    @XmlElement(name = "Cup")
    protected CupType cup;

    /**
     * Ruft den Wert der isReadOnly-Eigenschaft ab.
     *
     */
    public Boolean isIsReadOnly() {
        // May return null when IsReadOnly was absent; unboxing it directly throws
        // NullPointerException.
        return isReadOnly;
    }

    /**
     * Legt den Wert der isReadOnly-Eigenschaft fest.
     *
     */
    public void setIsReadOnly(Boolean value) {
        this.isReadOnly = value;
    }

    /**
     * Ruft den Wert der cup-Eigenschaft ab.
     *
     */
    public CupType getCup() {
        return cup;
    }

    /**
     * Legt den Wert der cup-Eigenschaft fest.
     *
     */
    public void setCup(CupType value) {
        this.cup = value;
    }

}
