package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for TeamWithAthletesType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamWithAthletesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="team" type="{http://www.w3.org/2001/XMLSchema-instance}teamType"/>
 *         &lt;element name="subTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="athletes" type="{http://www.w3.org/2001/XMLSchema-instance}athleteType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamWithAthletesType", propOrder = {"team", "subTeamIndex", "athletes"})
public class TeamWithAthletesType {

    // team is required, but the setter accepts null.
    @XmlElement(required = true)
    protected TeamType team;
    // subTeamIndex has no required flag, so null means the element is absent. When it is set, the
    // schema expects 1 or more, which the setter does not check.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // athletes is optional and unbounded, and each entry becomes its own athletes element in list
    // order.
    protected List<AthleteType> athletes;

    /**
     * Gets the value of the team property.
     *
     * @return possible object is
     * {@link TeamType }
     */
    public TeamType getTeam() {
        return team;
    }

    /**
     * Sets the value of the team property.
     *
     * @param value allowed object is
     *              {@link TeamType }
     */
    public void setTeam(TeamType value) {
        this.team = value;
    }

    /**
     * Gets the value of the subTeamIndex property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getSubTeamIndex() {
        return subTeamIndex;
    }

    /**
     * Sets the value of the subTeamIndex property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setSubTeamIndex(BigInteger value) {
        this.subTeamIndex = value;
    }

    /**
     * Gets the value of the athletes property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the athletes property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAthletes().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AthleteType }
     */
    public List<AthleteType> getAthletes() {
        // The list is created on first access, so this never returns null. A null list and an
        // empty list both marshal to no athletes elements.
        if (athletes == null) {
            athletes = new ArrayList<AthleteType>();
        }
        return this.athletes;
    }

}
