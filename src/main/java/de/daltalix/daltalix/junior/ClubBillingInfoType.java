/*
 * Holds a club's billing for XML binding: the club, one BillingTeam entry per billed team, the
 * billing for athletes without a team, and a total amount. The total is stored as given and is not
 * computed from the team entries, so whoever fills this object must keep the two consistent.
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
 * Java class for ClubBillingInfoType complex type.
 * <p>
 * <pre>
 * &lt;complexType name="ClubBillingInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Club" type="{http://www.daltalix.de/DaltaLix/Junior/}ClubType"/>
 *         &lt;element name="Teams" type="{http://www.daltalix.de/DaltaLix/Junior/}BillingTeam" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="AthletesWithoutTeam" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamlessAthleteBilling"/>
 *         &lt;element name="TotalAmount" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClubBillingInfoType", propOrder = {"club", "teams", "athletesWithoutTeam", "totalAmount"})
public class ClubBillingInfoType {

    @XmlElement(name = "Club", required = true)
    protected ClubType club;
    // Each entry is written as its own repeated Teams element; it is filled through getTeams,
    // since there is no setter.
    @XmlElement(name = "Teams")
    protected List<BillingTeam> teams;
    // Mandatory in the schema, but the setter accepts null.
    @XmlElement(name = "AthletesWithoutTeam", required = true)
    protected TeamlessAthleteBilling athletesWithoutTeam;
    // A primitive float, so 0.0 is written when no total has been set.
    @XmlElement(name = "TotalAmount")
    protected float totalAmount;

    public ClubType getClub() {
        return club;
    }

    public void setClub(ClubType value) {
        this.club = value;
    }

    public List<BillingTeam> getTeams() {
        // Lazy creation returns a live list that callers add to directly.
        if (teams == null) {
            teams = new ArrayList<BillingTeam>();
        }
        return this.teams;
    }

    public TeamlessAthleteBilling getAthletesWithoutTeam() {
        return athletesWithoutTeam;
    }

    public void setAthletesWithoutTeam(TeamlessAthleteBilling value) {
        this.athletesWithoutTeam = value;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float value) {
        this.totalAmount = value;
    }

}
