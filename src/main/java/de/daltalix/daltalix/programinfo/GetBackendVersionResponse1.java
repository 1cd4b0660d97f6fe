package de.daltalix.daltalix.programinfo;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"version"})
@XmlRootElement(name = "getBackendVersionResponse1")
public class GetBackendVersionResponse1 {

    // JAXB enforces required only through schema validation, so an unmarshalled response without
    // Version still leaves getVersion returning null.
    @XmlElement(name = "Version", required = true)
    protected GenericApjVersion version;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link GenericApjVersion }
     *     
     */
    public GenericApjVersion getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link GenericApjVersion }
     *     
     */
    public void setVersion(GenericApjVersion value) {
        this.version = value;
    }

}
