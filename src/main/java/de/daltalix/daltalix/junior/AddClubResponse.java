package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "club"
})
@XmlRootElement(name = "addClubResponse")
public class AddClubResponse {

    // getClub returns null if the response lacks Club. JAXB does not enforce required without
    // schema validation.
    @XmlElement(name = "Club", required = true)
    protected ClubType club;

    /**
     * Gets the value of the club property.
     * 
     * @return
     *     possible object is
     *     {@link ClubType }
     *     
     */
    public ClubType getClub() {
        return club;
    }

    /**
     * Sets the value of the club property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClubType }
     *     
     */
    public void setClub(ClubType value) {
        this.club = value;
    }

}
