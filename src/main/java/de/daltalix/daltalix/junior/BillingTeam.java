package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BillingTeam complex type: the amount billed for one team of a club.
 * <p>
 * <pre>
 * &lt;complexType name="BillingTeam">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Team" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamType"/>
 *         &lt;element name="TeamPrincing" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="NoOfBilledParticipants" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillingTeam", propOrder = {"team", "teamPrincing", "noOfBilledParticipants"})
public class BillingTeam {

    @XmlElement(name = "Team", required = true)
    protected TeamType team;
    @XmlElement(name = "TeamPrincing")
    protected float teamPrincing;
    @XmlElement(name = "NoOfBilledParticipants")
    protected int noOfBilledParticipants;

    public TeamType getTeam() {
        return team;
    }

    public void setTeam(TeamType value) {
        this.team = value;
    }

    public float getTeamPrincing() {
        return teamPrincing;
    }

    public void setTeamPrincing(float value) {
        this.teamPrincing = value;
    }

    public int getNoOfBilledParticipants() {
        return noOfBilledParticipants;
    }

    public void setNoOfBilledParticipants(int value) {
        this.noOfBilledParticipants = value;
    }

}
