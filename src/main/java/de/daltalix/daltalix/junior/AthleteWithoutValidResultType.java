/*
 * Pairs one athlete with zero or more InvalidResults entries for XML binding. Each list item is
 * written as its own repeated InvalidResults element after the mandatory Athlete element.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for AthleteWithoutValidResultType complex type.
 * <p>
 * <pre>
 * &lt;complexType name="AthleteWithoutValidResultType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Athlete" type="{http://www.daltalix.de/DaltaLix/Junior/}AthleteType"/>
 *         &lt;element name="InvalidResults" type="{http://www.daltalix.de/DaltaLix/Junior/}InvalidResultsType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AthleteWithoutValidResultType", propOrder = {"athlete", "invalidResults"})
public class AthleteWithoutValidResultType {

    // Mandatory in the schema, though the setter accepts null.
    @XmlElement(name = "Athlete", required = true)
    protected AthleteType athlete;
    // Has no setter; callers fill it through the live list that getInvalidResults returns.
    @XmlElement(name = "InvalidResults")
    protected List<InvalidResultsType> invalidResults;

    public AthleteType getAthlete() {
        return athlete;
    }

    public void setAthlete(AthleteType value) {
        this.athlete = value;
    }

    public List<InvalidResultsType> getInvalidResults() {
        // Creates the list on first access so callers never get null. An unused list stays null
        // and produces no elements.
        if (invalidResults == null) {
            invalidResults = new ArrayList<InvalidResultsType>();
        }
        return this.invalidResults;
    }

}
