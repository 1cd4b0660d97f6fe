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
 *         &lt;element name="newAggregatorCollection" type="{http://www.w3.org/2001/XMLSchema-instance}aggregatorCollectionType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"newAggregatorCollection"})
@XmlRootElement(name = "storeAggregatorCollectionResponse")
public class StoreAggregatorCollectionResponse {

    // The root element storeAggregatorCollectionResponse wraps exactly one
    // newAggregatorCollection. It is typed AggregatorCollectionType, not the
    // AggregatorCollectionInfoType sent in StoreAggregatorCollection. Required, yet the setter
    // accepts null.
    @XmlElement(required = true)
    protected AggregatorCollectionType newAggregatorCollection;

    /**
     * Gets the value of the newAggregatorCollection property.
     *
     * @return possible object is
     * {@link AggregatorCollectionType }
     */
    public AggregatorCollectionType getNewAggregatorCollection() {
        return newAggregatorCollection;
    }

    /**
     * Sets the value of the newAggregatorCollection property.
     *
     * @param value allowed object is
     *              {@link AggregatorCollectionType }
     */
    public void setNewAggregatorCollection(AggregatorCollectionType value) {
        this.newAggregatorCollection = value;
    }

}
