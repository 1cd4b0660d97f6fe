/*
 * Request payload for removeResultAggregator: a ResultAggregatorID followed by a forceRemove flag,
 * both primitive and so always written on marshal.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resultAggregatorID",
    "forceRemove"
})
@XmlRootElement(name = "removeResultAggregator")
public class RemoveResultAggregator {

    @XmlElement(name = "ResultAggregatorID")
    protected int resultAggregatorID;
    // Default element name forceRemove; a missing element unmarshals as false.
    protected boolean forceRemove;

    public int getResultAggregatorID() {
        return resultAggregatorID;
    }

    public void setResultAggregatorID(int value) {
        this.resultAggregatorID = value;
    }

    public boolean isForceRemove() {
        return forceRemove;
    }

    public void setForceRemove(boolean value) {
        this.forceRemove = value;
    }

}
