package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds one age class together with a competition, written in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ageClass",
        "competition"
})
@XmlRootElement(name = "getAgeClassInfoResponse")
public class GetAgeClassInfoResponse {

    // Both elements are required only in the schema; without validation, either may be null after
    // unmarshalling.
    @XmlElement(name = "AgeClass", required = true)
    protected AgeClassType ageClass;
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    /**
     * Gets the value of the ageClass property.
     *
     * @return
     *     possible object is
     *     {@link AgeClassType }
     *
     */
    public AgeClassType getAgeClass() {
        return ageClass;
    }

    /**
     * Sets the value of the ageClass property.
     *
     * @param value
     *     allowed object is
     *     {@link AgeClassType }
     *
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

    /**
     * Gets the value of the competition property.
     *
     * @return
     *     possible object is
     *     {@link CompetitionType }
     *
     */
    public CompetitionType getCompetition() {
        return competition;
    }

    /**
     * Sets the value of the competition property.
     *
     * @param value
     *     allowed object is
     *     {@link CompetitionType }
     *
     */
    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
