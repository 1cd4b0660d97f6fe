package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CompetitionAgeClassType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="CompetitionAgeClassType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AgeClass" type="{http://www.daltalix.de/DaltaLix/Junior/}AgeClassType"/>
 *         <element name="Competition" type="{http://www.daltalix.de/DaltaLix/Junior/}CompetitionType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompetitionAgeClassType", propOrder = {
    "ageClass",
    "competition"
})
public class CompetitionAgeClassType {

    // Elements are written in propOrder: AgeClass, then Competition. Both are required by the
    // schema, yet the fields start null and the setters accept null.
    @XmlElement(name = "AgeClass", required = true)
    protected AgeClassType ageClass;
    // This is the same CompetitionType used by the athlete and team pairings, so changing that
    // type changes all three messages.
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    /**
     * Ruft den Wert der ageClass-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AgeClassType }
     *     
     */
    public AgeClassType getAgeClass() {
        // This returns the stored reference, not a copy, so edits made through it change this
        // pairing.
        return ageClass;
    }

    /**
     * Legt den Wert der ageClass-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AgeClassType }
     *     
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

    /**
     * Ruft den Wert der competition-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CompetitionType }
     *     
     */
    public CompetitionType getCompetition() {
        return competition;
    }

    /**
     * Legt den Wert der competition-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CompetitionType }
     *     
     */
    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
