/*
 * Extends the athlete's personal data with an athlete id, an order index within the team, a club,
 * a team and a barcode. JAXB writes the inherited elements first, then these in propOrder.
 * XmlSeeAlso registers CupAthleteType as a further subtype for binding.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AthleteType complex type.
 * <p>
 * <pre>
 * &lt;complexType name="AthleteType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.daltalix.de/DaltaLix/Junior/}AthleteInfoDataType">
 *       &lt;sequence>
 *         &lt;element name="athleteId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="teamOrderIndex" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="club" type="{http://www.daltalix.de/DaltaLix/Junior/}ClubShortType" minOccurs="0"/>
 *         &lt;element name="team" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamType" minOccurs="0"/>
 *         &lt;element name="barcode" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AthleteType", propOrder = {"athleteId", "teamOrderIndex", "club", "team", "barcode"})
@XmlSeeAlso({CupAthleteType.class})
public class AthleteType
        extends AthleteInfoDataType {

    // A primitive, so athleteId is always written, as 0 if it was never set.
    protected int athleteId;
    // Null when there is no index; only a non-null value is written.
    protected Integer teamOrderIndex;
    protected ClubShortType club;
    protected TeamType team;
    // Kept apart from the inherited customBarcode; setting one leaves the other unchanged.
    protected Integer barcode;

    public int getAthleteId() {
        return athleteId;
    }

    public void setAthleteId(int value) {
        this.athleteId = value;
    }

    public Integer getTeamOrderIndex() {
        return teamOrderIndex;
    }

    public void setTeamOrderIndex(Integer value) {
        this.teamOrderIndex = value;
    }

    public ClubShortType getClub() {
        return club;
    }

    public void setClub(ClubShortType value) {
        this.club = value;
    }

    public TeamType getTeam() {
        return team;
    }

    public void setTeam(TeamType value) {
        this.team = value;
    }

    public Integer getBarcode() {
        return barcode;
    }

    public void setBarcode(Integer value) {
        this.barcode = value;
    }

}
