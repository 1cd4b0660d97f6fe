package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 A union of athletes and there registrations.
 *             
 * 
 * <p>Java-Klasse für ParticipantsType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ParticipantsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Athlete" type="{http://www.daltalix.de/DaltaLix/Junior/}athleteType"/>
 *         &lt;element name="AthleteRegistration" type="{http://www.daltalix.de/DaltaLix/Junior/}athleteRegistrationType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParticipantsType", propOrder = {
    "athlete",
    "athleteRegistration"
})
public class ParticipantsType {

    // Athlete is required by the schema, but the setter accepts null and the element is then left
    // out.
    @XmlElement(name = "Athlete", required = true)
    protected AthleteType athlete;
    // Each registration is written as its own AthleteRegistration element, in list order.
    @XmlElement(name = "AthleteRegistration")
    protected List<AthleteRegistrationType> athleteRegistration;

    /**
     * Ruft den Wert der athlete-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AthleteType }
     *     
     */
    public AthleteType getAthlete() {
        return athlete;
    }

    /**
     * Legt den Wert der athlete-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AthleteType }
     *     
     */
    public void setAthlete(AthleteType value) {
        this.athlete = value;
    }

    /**
     * Gets the value of the athleteRegistration property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the athleteRegistration property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAthleteRegistration().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AthleteRegistrationType }
     * 
     * 
     */
    public List<AthleteRegistrationType> getAthleteRegistration() {
        // This is never null. An empty list writes no AthleteRegistration elements.
        if (athleteRegistration == null) {
            athleteRegistration = new ArrayList<>();
        }
        return this.athleteRegistration;
    }

}
