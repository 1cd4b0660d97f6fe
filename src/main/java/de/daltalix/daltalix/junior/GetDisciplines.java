package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CompetitionID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="Name" type="StringSearchType" minOccurs="0"/>
 *         <element name="AgeClassID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "competitionID",
        "name",
        "ageClassID"
})
@XmlRootElement(name = "getDisciplines")
public class GetDisciplines {

    // This element uses the spelling CompetitionID, unlike CompetitionId in the other requests.
    // The name attribute has to keep that exact case to match the schema.
    @XmlElement(name = "CompetitionID")
    protected Integer competitionID;
    // Name is a StringSearchType rather than a plain string. Leaving it null leaves out the name
    // filter altogether.
    @XmlElement(name = "Name")
    protected StringSearchType name;
    // This is optional like the other two. Null means no AgeClassID element is sent.
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;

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

}
