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
 * Java class for StarterInformationType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="StarterInformationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="AthleteOrTeamId" type="{http://www.w3.org/2001/XMLSchema-instance}int"/>
 *         &lt;element name="SubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="RegistrationResult" type="{http://www.w3.org/2001/XMLSchema-instance}double" minOccurs="0"/>
 *         &lt;element name="AthleteIdsOfStarter" type="{http://www.w3.org/2001/XMLSchema-instance}int" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StarterInformationType", propOrder = {"athleteOrTeamId", "subTeamIndex", "registrationResult", "athleteIdsOfStarter"})
public class StarterInformationType {

    // A primitive int that is always written. The single field holds either an athlete id or a
    // team id, and this class has no field saying which kind it is.
    @XmlElement(name = "AthleteOrTeamId")
    protected int athleteOrTeamId;
    // Optional, so null means the element is absent. The positiveInteger type is declared only for
    // the schema; the setter takes any BigInteger.
    @XmlElement(name = "SubTeamIndex")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // A Double rather than a double, so an absent RegistrationResult stays null instead of
    // becoming 0.0. TeamRegistration uses a primitive for the same element.
    @XmlElement(name = "RegistrationResult")
    protected Double registrationResult;
    // type = Integer.class makes each list entry its own AthleteIdsOfStarter element holding one
    // int. For example, ids 4 and 9 produce two elements in list order.
    @XmlElement(name = "AthleteIdsOfStarter", type = Integer.class)
    protected List<Integer> athleteIdsOfStarter;

    /**
     * Gets the value of the athleteOrTeamId property.
     */
    public int getAthleteOrTeamId() {
        return athleteOrTeamId;
    }

    /**
     * Sets the value of the athleteOrTeamId property.
     */
    public void setAthleteOrTeamId(int value) {
        this.athleteOrTeamId = value;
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
     * Gets the value of the registrationResult property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getRegistrationResult() {
        return registrationResult;
    }

    /**
     * Sets the value of the registrationResult property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setRegistrationResult(Double value) {
        this.registrationResult = value;
    }

    /**
     * Gets the value of the athleteIdsOfStarter property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the athleteIdsOfStarter property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAthleteIdsOfStarter().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Integer }
     */
    public List<Integer> getAthleteIdsOfStarter() {
        // The list is created on first access and returned live, so it is never null. An empty
        // list marshals to no AthleteIdsOfStarter elements.
        if (athleteIdsOfStarter == null) {
            athleteIdsOfStarter = new ArrayList<Integer>();
        }
        return this.athleteIdsOfStarter;
    }

}
