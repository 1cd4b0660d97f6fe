package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request for squads. propOrder fixes CompetitionID, AgeClassID, DisciplinID, and every field must
 * appear there or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "ageClassID",
    "disciplinID"
})
@XmlRootElement(name = "getSquads")
public class GetSquads {

    // All three ids are nullable Integers, and a null one is not written. Callers can therefore
    // send any subset of them, including none.
    @XmlElement(name = "CompetitionID")
    protected Integer competitionID;
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;
    @XmlElement(name = "DisciplinID")
    protected Integer disciplinID;

    /**
     * Gets the value of the competitionID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCompetitionID() {
        return competitionID;
    }

    /**
     * Sets the value of the competitionID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCompetitionID(Integer value) {
        this.competitionID = value;
    }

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
     * Gets the value of the disciplinID property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDisciplinID() {
        return disciplinID;
    }

    /**
     * Sets the value of the disciplinID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDisciplinID(Integer value) {
        this.disciplinID = value;
    }

}
