package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request root getAggregatorCollection with two optional ids, written in the order competitionId,
 * cupId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "competitionId",
        "cupId"
})
@XmlRootElement(name = "getAggregatorCollection")
public class GetAggregatorCollection {

    // There is no @XmlElement, so the element names are the field names; null leaves the element
    // out.
    protected Integer competitionId;
    protected Integer cupId;

    /**
     * Gets the value of the competitionId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCompetitionId() {
        return competitionId;
    }

    /**
     * Sets the value of the competitionId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCompetitionId(Integer value) {
        this.competitionId = value;
    }

    /**
     * Gets the value of the cupId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCupId() {
        return cupId;
    }

    /**
     * Sets the value of the cupId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCupId(Integer value) {
        this.cupId = value;
    }

}
