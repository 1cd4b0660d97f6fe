package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Name, AggIds and SpecialOrderIndices are written in that order, before the subclass's Id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregatorCollectionInfoType", propOrder = {
    "name",
    "aggIds",
    "specialOrderIndices"
})
@XmlSeeAlso({
    AggregatorCollectionType.class
})
public class AggregatorCollectionInfoType {

    @XmlElement(name = "Name", required = true)
    protected String name;
    // Each ID is a separate AggIds element with no wrapper. List order is kept on the wire.
    @XmlElement(name = "AggIds", type = Integer.class)
    protected List<Integer> aggIds;
    // Nothing here ties this list's length or order to aggIds.
    @XmlElement(name = "SpecialOrderIndices", type = Integer.class)
    protected List<Integer> specialOrderIndices;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the aggIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAggIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getAggIds() {
        // The list is created on first access, so callers never get null. After unmarshalling, a
        // missing element and an empty list cannot be told apart.
        if (aggIds == null) {
            aggIds = new ArrayList<Integer>();
        }
        return this.aggIds;
    }

    /**
     * Gets the value of the specialOrderIndices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the specialOrderIndices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSpecialOrderIndices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getSpecialOrderIndices() {
        // The same lazy creation applies. An empty list writes no SpecialOrderIndices elements.
        if (specialOrderIndices == null) {
            specialOrderIndices = new ArrayList<Integer>();
        }
        return this.specialOrderIndices;
    }

}
