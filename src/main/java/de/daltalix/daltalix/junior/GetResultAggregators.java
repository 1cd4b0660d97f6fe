package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as CompetitionID, Name, SupportedInput. Any field added to the
 * class must also be listed there, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "name",
    "supportedInput"
})
@XmlRootElement(name = "getResultAggregators")
public class GetResultAggregators {

    // This is a primitive int, so the element is always written. Left unset it goes out as
    // <CompetitionID>0</CompetitionID>, and an absent element reads back as 0.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // Name and SupportedInput are references, so each is omitted when null.
    @XmlElement(name = "Name")
    protected StringSearchType name;
    @XmlElement(name = "SupportedInput")
    protected ResultTableType supportedInput;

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

    /**
     * Gets the value of the supportedInput property.
     * 
     * @return
     *     possible object is
     *     {@link ResultTableType }
     *     
     */
    public ResultTableType getSupportedInput() {
        return supportedInput;
    }

    /**
     * Sets the value of the supportedInput property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultTableType }
     *     
     */
    public void setSupportedInput(ResultTableType value) {
        this.supportedInput = value;
    }

}
