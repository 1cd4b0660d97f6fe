/*
 * Holds one athlete's registration for a discipline for XML binding: the mandatory discipline, an
 * active flag, an optional heat number and heat position, an optional registration result and an
 * optional team assignment. XmlElement maps each field to its capitalised element name, while
 * propOrder refers to the Java field names. Nothing here is computed; each value passes unchanged
 * between the setter, the field and the XML.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for AthleteRegistrationType complex type.
 * <p>
 * <pre>
 * &lt;complexType name="AthleteRegistrationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Discipline" type="{http://www.daltalix.de/DaltaLix/Junior/}DisciplineType"/>
 *         &lt;element name="Active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="HeatNo" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="HeatPosition" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="RegistrationResult" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="TeamAssignment" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamAssignmentType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AthleteRegistrationType", propOrder = {"discipline", "active", "heatNo", "heatPosition", "registrationResult", "teamAssignment"})
public class AthleteRegistrationType {

    // Mandatory in the schema, but the setter still accepts null.
    @XmlElement(name = "Discipline", required = true)
    protected DisciplineType discipline;
    // A primitive, so Active is always written, as false unless it has been set.
    @XmlElement(name = "Active")
    protected boolean active;
    // BigInteger matches the unbounded xs:integer type; null means no HeatNo element.
    @XmlElement(name = "HeatNo")
    protected BigInteger heatNo;
    // Same mapping as heatNo; null when no position is given.
    @XmlElement(name = "HeatPosition")
    protected BigInteger heatPosition;
    // A Double wrapper, so a missing result stays null instead of 0.0.
    @XmlElement(name = "RegistrationResult")
    protected Double registrationResult;
    // Null when the athlete has no team assignment, and then the element is left out.
    @XmlElement(name = "TeamAssignment")
    protected TeamAssignmentType teamAssignment;

    public DisciplineType getDiscipline() {
        return discipline;
    }

    public void setDiscipline(DisciplineType value) {
        this.discipline = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public BigInteger getHeatNo() {
        return heatNo;
    }

    public void setHeatNo(BigInteger value) {
        this.heatNo = value;
    }

    public BigInteger getHeatPosition() {
        return heatPosition;
    }

    public void setHeatPosition(BigInteger value) {
        this.heatPosition = value;
    }

    /**
     * Gets the registration result (null: no registration result).
     */
    public Double getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(Double value) {
        this.registrationResult = value;
    }

    public TeamAssignmentType getTeamAssignment() {
        return teamAssignment;
    }

    public void setTeamAssignment(TeamAssignmentType value) {
        this.teamAssignment = value;
    }

}
