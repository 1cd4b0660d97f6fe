package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Both filters are optional; a null field is left out of the request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "competitionID",
        "name"
})
@XmlRootElement(name = "getAgeClasses")
public class GetAgeClasses {

    // Integer, so null leaves out the filter instead of sending competition 0.
    @XmlElement(name = "CompetitionID")
    protected Integer competitionID;
    // Null leaves out the Name criterion.
    @XmlElement(name = "Name")
    protected StringSearchType name;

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
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link StringSearchType }
     *
     */
    public StringSearchType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link StringSearchType }
     *
     */
    public void setName(StringSearchType value) {
        this.name = value;
    }

}
