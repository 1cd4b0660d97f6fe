package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 A combination of an athlete and his/her rank.
 *             
 * 
 * <p>Java-Klasse für ParticipantRankType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ParticipantRankType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Rank" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Athlete" type="{http://www.daltalix.de/DaltaLix/Junior/}athleteType" minOccurs="0"/>
 *         &lt;element name="Team" type="{http://www.daltalix.de/DaltaLix/Junior/}teamType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParticipantRankType", propOrder = {
    "rank",
    "athlete",
    "team"
})
public class ParticipantRankType {

    // Rank is a primitive int, so it is always written and reads 0 when the element is missing.
    @XmlElement(name = "Rank")
    protected int rank;
    // Athlete and Team are both optional. Nothing here requires one of them or forbids setting
    // both.
    @XmlElement(name = "Athlete")
    protected AthleteType athlete;
    @XmlElement(name = "Team")
    protected TeamType team;

    /**
     * Ruft den Wert der rank-Eigenschaft ab.
     * 
     */
    public int getRank() {
        return rank;
    }

    /**
     * Legt den Wert der rank-Eigenschaft fest.
     * 
     */
    public void setRank(int value) {
        this.rank = value;
    }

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
     * Ruft den Wert der team-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TeamType }
     *     
     */
    public TeamType getTeam() {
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

}
