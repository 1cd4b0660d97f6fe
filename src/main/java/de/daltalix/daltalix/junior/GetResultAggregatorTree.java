package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getResultAggregatorTree. With FIELD access, JAXB reads and writes the fields
 * directly, so the getters and setters below are not used during binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplinId",
    "competitionId"
})
@XmlRootElement(name = "getResultAggregatorTree")
public class GetResultAggregatorTree {

    // This is an Integer rather than an int, so a null id leaves the DisciplinId element out
    // instead of sending 0.
    @XmlElement(name = "DisciplinId")
    protected Integer disciplinId;
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;

    /**
     * Gets the value of the disciplinId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getDisciplinId() {
        return disciplinId;
    }

    /**
     * Sets the value of the disciplinId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setDisciplinId(Integer value) {
        this.disciplinId = value;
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

}
