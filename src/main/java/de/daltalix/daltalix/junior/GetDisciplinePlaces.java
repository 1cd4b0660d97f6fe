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
 *         <element name="CompetitionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="DisciplineId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="SquadId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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
        "competitionId",
        "disciplineId",
        "squadId"
})
@XmlRootElement(name = "getDisciplinePlaces")
public class GetDisciplinePlaces {

    // All three filters are optional in the schema, so they are boxed Integer fields. A null field
    // leaves the element out of the request rather than sending 0.
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;
    // The XML names start with a capital letter, but propOrder lists the Java field names.
    // Renaming a field means updating propOrder as well.
    @XmlElement(name = "DisciplineId")
    protected Integer disciplineId;
    @XmlElement(name = "SquadId")
    protected Integer squadId;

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
     * Gets the value of the disciplineId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getDisciplineId() {
        return disciplineId;
    }

    /**
     * Sets the value of the disciplineId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setDisciplineId(Integer value) {
        this.disciplineId = value;
    }

    /**
     * Gets the value of the squadId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getSquadId() {
        return squadId;
    }

    /**
     * Sets the value of the squadId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setSquadId(Integer value) {
        // Passing null clears this filter. No range check is made here.
        this.squadId = value;
    }

}
