package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CompetitionTeamType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="CompetitionTeamType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Team" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamType"/>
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
@XmlType(name = "CompetitionTeamType", propOrder = {
    "team",
    "competition"
})
public class CompetitionTeamType {

    // propOrder writes Team before Competition. The element is required by the schema, but the
    // field starts null and nothing here checks it.
    @XmlElement(name = "Team", required = true)
    protected TeamType team;
    // This shares CompetitionType with the age-class and athlete pairings, so the full
    // competition, not just its id, is sent.
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    /**
     * Ruft den Wert der team-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TeamType }
     *     
     */
    public TeamType getTeam() {
        // This returns the stored reference; modifying the returned team changes this pairing.
        return team;
    }

    /**
     * Legt den Wert der team-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamType }
     *     
     */
    public void setTeam(TeamType value) {
        this.team = value;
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
