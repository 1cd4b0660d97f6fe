package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An empty XmlType name makes this an anonymous type, reachable only through the
 * addAthleteResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athlete"
})
@XmlRootElement(name = "addAthleteResponse")
public class AddAthleteResponse {

    // Unmarshalling does not reject a missing Athlete unless a schema is attached, so getAthlete
    // can return null.
    @XmlElement(name = "Athlete", required = true)
    protected AthleteType athlete;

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

}
