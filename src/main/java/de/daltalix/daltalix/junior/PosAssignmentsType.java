package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java-Klasse für PosAssignmentsType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="PosAssignmentsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AthleteOrTeamID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="SubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="NewPosAthleteOrTeamID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="NewPosSubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="PositionIndex" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PosAssignmentsType", propOrder = {
    "athleteOrTeamID",
    "subTeamIndex",
    "newPosAthleteOrTeamID",
    "newPosSubTeamIndex",
    "positionIndex"
})
public class PosAssignmentsType {

    // AthleteOrTeamID is a primitive int, so it is always written and reads 0 when missing.
    @XmlElement(name = "AthleteOrTeamID")
    protected int athleteOrTeamID;
    // The schema requires this positiveInteger to be 1 or more, but this class does not check it.
    // Null omits the element.
    @XmlElement(name = "SubTeamIndex")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // Null omits NewPosAthleteOrTeamID.
    @XmlElement(name = "NewPosAthleteOrTeamID")
    protected Integer newPosAthleteOrTeamID;
    // The same positiveInteger rule as subTeamIndex applies here, and it is likewise unchecked.
    @XmlElement(name = "NewPosSubTeamIndex")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger newPosSubTeamIndex;
    // PositionIndex is a plain xs:int, so zero and negative values are valid, unlike the index
    // fields above.
    @XmlElement(name = "PositionIndex")
    protected Integer positionIndex;

    /**
     * Ruft den Wert der athleteOrTeamID-Eigenschaft ab.
     * 
     */
    public int getAthleteOrTeamID() {
        return athleteOrTeamID;
    }

    /**
     * Legt den Wert der athleteOrTeamID-Eigenschaft fest.
     * 
     */
    public void setAthleteOrTeamID(int value) {
        this.athleteOrTeamID = value;
    }

    /**
     * Ruft den Wert der subTeamIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSubTeamIndex() {
        return subTeamIndex;
    }

    /**
     * Legt den Wert der subTeamIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSubTeamIndex(BigInteger value) {
        this.subTeamIndex = value;
    }

    /**
     * Ruft den Wert der newPosAthleteOrTeamID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNewPosAthleteOrTeamID() {
        return newPosAthleteOrTeamID;
    }

    /**
     * Legt den Wert der newPosAthleteOrTeamID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNewPosAthleteOrTeamID(Integer value) {
        this.newPosAthleteOrTeamID = value;
    }

    /**
     * Ruft den Wert der newPosSubTeamIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNewPosSubTeamIndex() {
        return newPosSubTeamIndex;
    }

    /**
     * Legt den Wert der newPosSubTeamIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNewPosSubTeamIndex(BigInteger value) {
        this.newPosSubTeamIndex = value;
    }

    /**
     * Ruft den Wert der positionIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPositionIndex() {
        return positionIndex;
    }

    /**
     * Legt den Wert der positionIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPositionIndex(Integer value) {
        this.positionIndex = value;
    }

}
