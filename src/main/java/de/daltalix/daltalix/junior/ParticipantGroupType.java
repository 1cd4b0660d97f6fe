package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 A list of participants. Either a squad or a list of athletes or a list of teams. At most only one element is allowed. If a squad is represented the team-Tag holds the team (or squad) the request applies for.
 *             
 * 
 * <p>Java-Klasse für ParticipantGroupType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="ParticipantGroupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="squad" type="{http://www.daltalix.de/DaltaLix/Junior/}squadType" minOccurs="0"/>
 *         &lt;element name="teams" type="{http://www.daltalix.de/DaltaLix/Junior/}teamType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="athletes" type="{http://www.daltalix.de/DaltaLix/Junior/}athleteType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="firstMissingAttempt" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParticipantGroupType", propOrder = {
    "squad",
    "teams",
    "athletes",
    "firstMissingAttempt"
})
public class ParticipantGroupType {

    // The schema allows squad, teams and athletes to appear together. The rule that at most one of
    // them is filled is not checked in this class, so producers must keep it themselves.
    protected SquadType squad;
    // There is no @XmlElement here, so each list item is written as a "teams" element, one per
    // entry and in list order.
    protected List<TeamType> teams;
    // In the same way, each athlete becomes its own "athletes" element.
    protected List<AthleteType> athletes;
    // Null omits firstMissingAttempt.
    protected Integer firstMissingAttempt;

    /**
     * Ruft den Wert der squad-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SquadType }
     *     
     */
    public SquadType getSquad() {
        return squad;
    }

    /**
     * Legt den Wert der squad-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SquadType }
     *     
     */
    public void setSquad(SquadType value) {
        this.squad = value;
    }

    /**
     * Gets the value of the teams property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the teams property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTeams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TeamType }
     * 
     * 
     */
    public List<TeamType> getTeams() {
        // This list is created lazily and never returned as null. An empty list writes no
        // elements, so after a round trip it cannot be told apart from an absent one.
        if (teams == null) {
            teams = new ArrayList<>();
        }
        return this.teams;
    }

    /**
     * Gets the value of the athletes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the athletes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAthletes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AthleteType }
     * 
     * 
     */
    public List<AthleteType> getAthletes() {
        // This behaves like getTeams: it is never null, and an empty list writes nothing.
        if (athletes == null) {
            athletes = new ArrayList<>();
        }
        return this.athletes;
    }

    /**
     * Ruft den Wert der firstMissingAttempt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFirstMissingAttempt() {
        return firstMissingAttempt;
    }

    /**
     * Legt den Wert der firstMissingAttempt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFirstMissingAttempt(Integer value) {
        this.firstMissingAttempt = value;
    }

}
