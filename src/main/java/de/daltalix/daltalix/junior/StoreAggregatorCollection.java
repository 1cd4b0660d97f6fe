package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="competitionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cupId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="aggregatorCollection" type="{http://www.w3.org/2001/XMLSchema-instance}aggregatorCollectionInfoType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"competitionId", "cupId", "aggregatorCollection"})
@XmlRootElement(name = "storeAggregatorCollection")
public class StoreAggregatorCollection {

    // competitionId and cupId are both optional wrappers, and null omits the element. Nothing here
    // requires exactly one of them to be set, so both or neither may be present.
    protected Integer competitionId;
    protected Integer cupId;
    // Required by the schema and written after the two ids, as propOrder sets. The setter accepts
    // null. This is an AggregatorCollectionInfoType, while the response carries an
    // AggregatorCollectionType.
    @XmlElement(required = true)
    protected AggregatorCollectionInfoType aggregatorCollection;

    /**
     * Gets the value of the competitionId property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getCompetitionId() {
        return competitionId;
    }

    /**
     * Sets the value of the competitionId property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCompetitionId(Integer value) {
        this.competitionId = value;
    }

    /**
     * Gets the value of the cupId property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getCupId() {
        return cupId;
    }

    /**
     * Sets the value of the cupId property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCupId(Integer value) {
        this.cupId = value;
    }

    /**
     * Gets the value of the aggregatorCollection property.
     *
     * @return possible object is
     * {@link AggregatorCollectionInfoType }
     */
    public AggregatorCollectionInfoType getAggregatorCollection() {
        return aggregatorCollection;
    }

    /**
     * Sets the value of the aggregatorCollection property.
     *
     * @param value allowed object is
     *              {@link AggregatorCollectionInfoType }
     */
    public void setAggregatorCollection(AggregatorCollectionInfoType value) {
        this.aggregatorCollection = value;
    }

}
