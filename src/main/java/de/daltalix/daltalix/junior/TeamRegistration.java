package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for TeamRegistration complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamRegistration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="Discipline" type="{http://www.w3.org/2001/XMLSchema-instance}disciplineType"/>
 *         &lt;element name="SubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *         &lt;element name="RegistrationResult" type="{http://www.w3.org/2001/XMLSchema-instance}double"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamRegistration", propOrder = {"discipline", "subTeamIndex", "registrationResult"})
public class TeamRegistration {

    // Discipline and SubTeamIndex are required, but the setters accept null. SubTeamIndex is
    // positiveInteger only in the schema; the setter takes any BigInteger.
    @XmlElement(name = "Discipline", required = true)
    protected DisciplineType discipline;
    @XmlElement(name = "SubTeamIndex", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // A primitive double, unlike the Double in StarterInformationType. It is always written, and
    // an absent element reads back as 0.0, which looks the same as a real result of 0.0.
    @XmlElement(name = "RegistrationResult")
    protected double registrationResult;

    /**
     * Gets the value of the discipline property.
     *
     * @return possible object is
     * {@link DisciplineType }
     */
    public DisciplineType getDiscipline() {
        return discipline;
    }

    /**
     * Sets the value of the discipline property.
     *
     * @param value allowed object is
     *              {@link DisciplineType }
     */
    public void setDiscipline(DisciplineType value) {
        this.discipline = value;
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
     */
    public double getRegistrationResult() {
        return registrationResult;
    }

    /**
     * Sets the value of the registrationResult property.
     */
    public void setRegistrationResult(double value) {
        this.registrationResult = value;
    }

}
