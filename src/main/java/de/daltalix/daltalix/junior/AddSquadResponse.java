package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "squad"
})
@XmlRootElement(name = "addSquadResponse")
public class AddSquadResponse {

    // This may be null after unmarshalling if Squad is missing. required is not enforced without a
    // schema.
    @XmlElement(name = "Squad", required = true)
    protected SquadType squad;

    /**
     * Gets the value of the squad property.
     * 
     * @return
     *     possible object is
     *     {@link SquadType }
     *     
     */
    public SquadType getSquad() {
        return squad;
    }

    /**
     * Sets the value of the squad property.
     * 
     * @param value
     *     allowed object is
     *     {@link SquadType }
     *     
     */
    public void setSquad(SquadType value) {
        this.squad = value;
    }

}
