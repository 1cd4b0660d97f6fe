package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for TeamAssignmentType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamAssignmentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="subTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *         &lt;element name="subAthletePosition" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamAssignmentType", propOrder = {"subTeamIndex", "subAthletePosition"})
public class TeamAssignmentType {

    // Both values are required positiveInteger elements, so valid documents carry 1 or more. That
    // range is declared for the schema only: the setters pass zero, negative values and null
    // through unchanged.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // subTeamIndex is written before subAthletePosition, as propOrder sets, and both element names
    // are lower case, taken from the field names.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subAthletePosition;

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
     * Gets the value of the subAthletePosition property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getSubAthletePosition() {
        return subAthletePosition;
    }

    /**
     * Sets the value of the subAthletePosition property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setSubAthletePosition(BigInteger value) {
        this.subAthletePosition = value;
    }

}
