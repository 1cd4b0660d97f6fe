package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of both DisciplinePlaceLightType and DisciplinePlaceInfoType; both inherit these elements
 * first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinePlaceInfoDataType", propOrder = {
        "name",
        "comment",
        "typeId",
        "indexInType",
        "maxGroupSize",
        "availableLanes"
})
@XmlSeeAlso({
        DisciplinePlaceLightType.class,
        DisciplinePlaceInfoType.class
})
public class DisciplinePlaceInfoDataType {

    @XmlElement(required = true)
    protected String name;
    // comment is required like name, so it is sent even when it carries no text.
    @XmlElement(required = true)
    protected String comment;
    protected String typeId;
    // The schema type positiveInteger requires values of at least 1, but the setter accepts any
    // BigInteger, so callers must keep the values in range.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger indexInType;
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger maxGroupSize;
    // Each lane number becomes one repeated element and must be at least 1.
    @XmlSchemaType(name = "positiveInteger")
    protected List<BigInteger> availableLanes;

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the comment property.
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the typeId property.
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * Sets the value of the typeId property.
     */
    public void setTypeId(String value) {
        this.typeId = value;
    }

    /**
     * Gets the value of the indexInType property.
     */
    public BigInteger getIndexInType() {
        return indexInType;
    }

    /**
     * Sets the value of the indexInType property.
     */
    public void setIndexInType(BigInteger value) {
        this.indexInType = value;
    }

    /**
     * Gets the value of the maxGroupSize property.
     */
    public BigInteger getMaxGroupSize() {
        return maxGroupSize;
    }

    /**
     * Sets the value of the maxGroupSize property.
     */
    public void setMaxGroupSize(BigInteger value) {
        this.maxGroupSize = value;
    }

    /**
     * Gets the value of the availableLanes property.
     */
    public List<BigInteger> getAvailableLanes() {
        // Never returns null. The returned list is live and there is no setter.
        if (availableLanes == null) {
            availableLanes = new ArrayList<>();
        }
        return this.availableLanes;
    }

}
