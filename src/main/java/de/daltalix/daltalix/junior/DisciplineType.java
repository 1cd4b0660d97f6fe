package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The elements inherited from DisciplineInfoType come before the six listed here, and this order
 * must match the schema sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineType", propOrder = {
        "disciplineId",
        "barcode",
        "competitionId",
        "fullName",
        "changedSinceAutoDistribution",
        "participantsLocked"
})
public class DisciplineType
        extends DisciplineInfoType {

    // There is no @XmlElement name, so the element is called disciplineId as written. Because it
    // is a primitive, an absent element reads as 0.
    protected int disciplineId;
    // Integer rather than int, so an absent barcode stays null and is not written back as 0.
    protected Integer barcode;
    // As with disciplineId, this is always written and reads as 0 when absent on input.
    protected int competitionId;
    @XmlElement(required = true)
    protected String fullName;
    // Both flags are Boolean, so null means the element was absent, which differs from false.
    // Callers that unbox them must check for null first.
    protected Boolean changedSinceAutoDistribution;
    protected Boolean participantsLocked;

    /**
     * Gets the value of the disciplineId property.
     *
     */
    public int getDisciplineId() {
        return disciplineId;
    }

    /**
     * Sets the value of the disciplineId property.
     *
     */
    public void setDisciplineId(int value) {
        this.disciplineId = value;
    }

    /**
     * Gets the value of the barcode property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getBarcode() {
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setBarcode(Integer value) {
        this.barcode = value;
    }

    /**
     * Gets the value of the competitionId property.
     *
     */
    public int getCompetitionId() {
        return competitionId;
    }

    /**
     * Sets the value of the competitionId property.
     *
     */
    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

    /**
     * Gets the value of the fullName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

    /**
     * Gets the value of the changedSinceAutoDistribution property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isChangedSinceAutoDistribution() {
        // Returns the wrapper, so this can be null despite the is-prefix.
        return changedSinceAutoDistribution;
    }

    /**
     * Sets the value of the changedSinceAutoDistribution property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setChangedSinceAutoDistribution(Boolean value) {
        this.changedSinceAutoDistribution = value;
    }

    /**
     * Gets the value of the participantsLocked property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isParticipantsLocked() {
        return participantsLocked;
    }

    /**
     * Sets the value of the participantsLocked property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setParticipantsLocked(Boolean value) {
        this.participantsLocked = value;
    }

}
