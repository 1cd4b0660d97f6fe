package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the root element disconnectProviderFromResultAggregator; the two ids
 * make up the whole body.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "aggregatorId",
        "providerId"
})
@XmlRootElement(name = "disconnectProviderFromResultAggregator")
public class DisconnectProviderFromResultAggregator {

    // Both ids are primitives, so both elements are always sent and a missing one reads as 0.
    @XmlElement(name = "AggregatorId")
    protected int aggregatorId;
    @XmlElement(name = "ProviderId")
    protected int providerId;

    /**
     * Gets the value of the aggregatorId property.
     *
     */
    public int getAggregatorId() {
        return aggregatorId;
    }

    /**
     * Sets the value of the aggregatorId property.
     *
     */
    public void setAggregatorId(int value) {
        this.aggregatorId = value;
    }

    /**
     * Gets the value of the providerId property.
     *
     */
    public int getProviderId() {
        return providerId;
    }

    /**
     * Sets the value of the providerId property.
     *
     */
    public void setProviderId(int value) {
        this.providerId = value;
    }

}
