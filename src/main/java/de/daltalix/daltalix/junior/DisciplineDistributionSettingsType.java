package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the fields directly and ignores the accessors.
 * propOrder fixes the order of elements in the XML and must follow the schema sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineDistributionSettingsType", propOrder = {
        "genderGroup",
        "teamGroup",
        "ageClassGroup",
        "fillFastedHeats",
        "sorting"
})
public class DisciplineDistributionSettingsType {

    // These flags are primitives, so a missing element reads as false and cannot be told apart
    // from an explicit false.
    protected boolean genderGroup;
    protected boolean teamGroup;
    protected boolean ageClassGroup;
    protected boolean fillFastedHeats;
    // sorting is a required element, but nothing here stops it from being null. It is written as
    // the enum's string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ParticipantsSortingType sorting;

    /**
     * Gets the value of the genderGroup property.
     */
    public boolean isGenderGroup() {
        return genderGroup;
    }

    /**
     * Sets the value of the genderGroup property.
     */
    public void setGenderGroup(boolean value) {
        this.genderGroup = value;
    }

    /**
     * Gets the value of the teamGroup property.
     */
    public boolean isTeamGroup() {
        return teamGroup;
    }

    /**
     * Sets the value of the teamGroup property.
     */
    public void setTeamGroup(boolean value) {
        this.teamGroup = value;
    }

    /**
     * Gets the value of the ageClassGroup property.
     */
    public boolean isAgeClassGroup() {
        return ageClassGroup;
    }

    /**
     * Sets the value of the ageClassGroup property.
     */
    public void setAgeClassGroup(boolean value) {
        this.ageClassGroup = value;
    }

    /**
     * Gets the value of the fillFastedHeats property.
     */
    public boolean isFillFastedHeats() {
        return fillFastedHeats;
    }

    /**
     * Sets the value of the fillFastedHeats property.
     */
    public void setFillFastedHeats(boolean value) {
        this.fillFastedHeats = value;
    }

    /**
     * Gets the value of the sorting property.
     */
    public ParticipantsSortingType getSorting() {
        return sorting;
    }

    /**
     * Sets the value of the sorting property.
     */
    public void setSorting(ParticipantsSortingType value) {
        this.sorting = value;
    }

}
