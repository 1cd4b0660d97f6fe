package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "squadID"
})
@XmlRootElement(name = "getSquadInfo")
public class GetSquadInfo {

    // With no @XmlElement, the element is named squadID. As an int it is always sent, as 0 when
    // unset.
    protected int squadID;

    /**
     * Gets the value of the squadID property.
     * 
     */
    public int getSquadID() {
        return squadID;
    }

    /**
     * Sets the value of the squadID property.
     * 
     */
    public void setSquadID(int value) {
        this.squadID = value;
    }

}
