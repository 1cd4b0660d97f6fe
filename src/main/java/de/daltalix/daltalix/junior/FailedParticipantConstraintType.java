package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Four optional flags in a fixed order. Each is Boolean, so there are three states: true, false
 * and absent (null).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedParticipantConstraintType", propOrder = {
        "invalidNoOfMembers",
        "mixedGendersViolation",
        "maxMaleViolation",
        "maxFemaleViolation"
})
public class FailedParticipantConstraintType {

    // Null here means the element was not present, which is not the same as false.
    @XmlElement(name = "InvalidNoOfMembers")
    protected Boolean invalidNoOfMembers;
    @XmlElement(name = "MixedGendersViolation")
    protected Boolean mixedGendersViolation;
    @XmlElement(name = "MaxMaleViolation")
    protected Boolean maxMaleViolation;
    // Unboxing any of these getters without a null check throws NullPointerException when the
    // element was absent.
    @XmlElement(name = "MaxFemaleViolation")
    protected Boolean maxFemaleViolation;

    /**
     * Gets the value of the invalidNoOfMembers property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isInvalidNoOfMembers() {
        // Returns the wrapper, not boolean, so the is-prefix does not guarantee a non-null value.
        return invalidNoOfMembers;
    }

    /**
     * Sets the value of the invalidNoOfMembers property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setInvalidNoOfMembers(Boolean value) {
        this.invalidNoOfMembers = value;
    }

    /**
     * Gets the value of the mixedGendersViolation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMixedGendersViolation() {
        return mixedGendersViolation;
    }

    /**
     * Sets the value of the mixedGendersViolation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMixedGendersViolation(Boolean value) {
        this.mixedGendersViolation = value;
    }

    /**
     * Gets the value of the maxMaleViolation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMaxMaleViolation() {
        return maxMaleViolation;
    }

    /**
     * Sets the value of the maxMaleViolation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMaxMaleViolation(Boolean value) {
        this.maxMaleViolation = value;
    }

    /**
     * Gets the value of the maxFemaleViolation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMaxFemaleViolation() {
        return maxFemaleViolation;
    }

    /**
     * Sets the value of the maxFemaleViolation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMaxFemaleViolation(Boolean value) {
        this.maxFemaleViolation = value;
    }

}
