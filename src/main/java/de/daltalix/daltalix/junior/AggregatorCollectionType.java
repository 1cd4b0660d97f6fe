package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML type name starts lowercase, unlike the other named types, and must match the schema
 * exactly as written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aggregatorCollectionType", propOrder = {
    "id"
})
public class AggregatorCollectionType
    extends AggregatorCollectionInfoType
{

    // This is written after the inherited elements and is 0 when unset.
    @XmlElement(name = "Id")
    protected int id;

    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

}
