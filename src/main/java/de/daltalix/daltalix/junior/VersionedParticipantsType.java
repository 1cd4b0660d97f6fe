package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VersionedParticipantsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionedParticipantsType", propOrder = {"version", "athlete",
                                                          "team",
                                                          "registrationResult"})
public class VersionedParticipantsType {

    // Primitive int, so a missing version element reads as 0 and cannot be told apart from an
    // explicit 0.
    protected int version;
    // Athlete and team are independent fields. This class does not check which of them is set, and
    // both may be null. They marshal after version, in propOrder.
    protected AthleteType athlete;
    protected TeamWithAthletesType team;
    // Boxed Double; null means the registrationResult element was absent.
    protected Double registrationResult;

    /**
     * Gets the value of the version property.
     * 
     */
    public int getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(int value) {
        this.version = value;
    }

    /**
     * Gets the value of the athlete property.
     * 
     * @return
     *     possible object is
     *     {@link AthleteType }
     *     
     */
    public AthleteType getAthlete() {
        return athlete;
    }

    /**
     * Sets the value of the athlete property.
     * 
     * @param value
     *     allowed object is
     *     {@link AthleteType }
     *     
     */
    public void setAthlete(AthleteType value) {
        this.athlete = value;
    }

    /**
     * Gets the value of the team property.
     * 
     * @return
     *     possible object is
     *     {@link TeamWithAthletesType }
     *     
     */
    public TeamWithAthletesType getTeam() {
        return team;
    }

    /**
     * Sets the value of the team property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamWithAthletesType }
     *     
     */
    public void setTeam(TeamWithAthletesType value) {
        this.team = value;
    }

    /**
     * Gets the value of the registrationResult property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getRegistrationResult() {
        return registrationResult;
    }

    /**
     * Sets the value of the registrationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setRegistrationResult(Double value) {
        this.registrationResult = value;
    }

}
