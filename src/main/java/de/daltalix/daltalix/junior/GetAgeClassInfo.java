package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * All three selectors are Integer, so any of them may be left null and is then left out of the
 * request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ageClassID",
        "competitionId",
        "ageClassBarcodeId"
})
@XmlRootElement(name = "getAgeClassInfo")
public class GetAgeClassInfo {

    // Null leaves AgeClassID out of the message instead of sending 0.
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;
    // Nothing in this class requires any particular combination of the three ids; each is optional
    // in the binding.
    @XmlElement(name = "AgeClassBarcodeId")
    protected Integer ageClassBarcodeId;

    /**
     * Gets the value of the ageClassID property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAgeClassID() {
        return ageClassID;
    }

    /**
     * Sets the value of the ageClassID property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAgeClassID(Integer value) {
        this.ageClassID = value;
    }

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
     * Gets the value of the ageClassBarcodeId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAgeClassBarcodeId() {
        return ageClassBarcodeId;
    }

    /**
     * Sets the value of the ageClassBarcodeId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAgeClassBarcodeId(Integer value) {
        this.ageClassBarcodeId = value;
    }

}
