package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element exportCompetition, carrying one competition id and an optional template flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "competitionID",
        "asTemplate"
})
@XmlRootElement(name = "exportCompetition")
public class ExportCompetition {

    // Always written; an absent element reads as 0.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // Null leaves out the AsTemplate element entirely instead of sending false.
    @XmlElement(name = "AsTemplate")
    protected Boolean asTemplate;

    /**
     * Gets the value of the competitionID property.
     *
     */
    public int getCompetitionID() {
        return competitionID;
    }

    /**
     * Sets the value of the competitionID property.
     *
     */
    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

    /**
     * Gets the value of the asTemplate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAsTemplate() {
        return asTemplate;
    }

    /**
     * Sets the value of the asTemplate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAsTemplate(Boolean value) {
        this.asTemplate = value;
    }

}
