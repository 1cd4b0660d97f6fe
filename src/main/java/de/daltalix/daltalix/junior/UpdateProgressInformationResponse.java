package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"progressFraction"})
@XmlRootElement(name = "updateProgressInformationResponse")
public class UpdateProgressInformationResponse {

    // Boxed so that an absent progressFraction element unmarshals as null rather than 0.0; callers
    // must check for null before doing arithmetic.
    protected Double progressFraction;

    /**
     * Gets the value of the progressFraction property.
     * 
     * @return
     *     possible object is
     *     {@link Double}
     *     
     */
    public Double getProgressFraction() {
        return progressFraction;
    }

    /**
     * Sets the value of the progressFraction property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double}
     *     
     */
    public void setProgressFraction(Double value) {
        this.progressFraction = value;
    }

}
