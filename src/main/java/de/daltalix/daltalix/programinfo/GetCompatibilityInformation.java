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
@XmlType(name = "", propOrder = {"frontendVersion"})
@XmlRootElement(name = "getCompatibilityInformation")
public class GetCompatibilityInformation {

    // JAXB does not enforce required = true when marshalling without a schema, so frontendVersion
    // must be set before calling getCompatibilityInformation.
    @XmlElement(name = "FrontendVersion", required = true)
    protected GenericApjVersion frontendVersion;

    /**
     * Gets the value of the frontendVersion property.
     * 
     * @return
     *     possible object is
     *     {@link GenericApjVersion }
     *     
     */
    public GenericApjVersion getFrontendVersion() {
        return frontendVersion;
    }

    /**
     * Sets the value of the frontendVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link GenericApjVersion }
     *     
     */
    public void setFrontendVersion(GenericApjVersion value) {
        this.frontendVersion = value;
    }

}
