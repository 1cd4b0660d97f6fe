package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Erstellen/Aktualisieren des Ergebnis.
 * 
 * 
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="DisciplinID" type="int"/>
 *         <element name="AthleteBib" type="int" minOccurs="0"/>
 *         <element name="removeAmbiguousResults" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="LaneHeat" type="LaneHeatType" minOccurs="0"/>
 *         <element name="AthleteId" type="int" minOccurs="0"/>
 *         <element name="TeamId" type="int" minOccurs="0"/>
 *         <element name="SubTeamIndex" type="positiveInteger" minOccurs="0"/>
 *         <element name="DiscResult" type="resultType" minOccurs="0"/>
 *         <element name="Attempt" type="int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplinID",
    "athleteBib",
    "removeAmbiguousResults",
    "laneHeat",
    "athleteId",
    "teamId",
    "subTeamIndex",
    "discResult",
    "attempt"
})
@XmlRootElement(name = "setResult")
public class SetResult {

    // propOrder fixes the wire order. DisciplinID comes first and the required Attempt comes last,
    // after the optional elements. A missing DisciplinID reads as 0.
    @XmlElement(name = "DisciplinID")
    protected int disciplinID;
    // Optional, so it is an Integer. Null leaves the AthleteBib element out.
    @XmlElement(name = "AthleteBib")
    protected Integer athleteBib;
    // Unlike its neighbours, this element uses the lowercase field name removeAmbiguousResults.
    // Null omits it.
    protected Boolean removeAmbiguousResults;
    // Optional; null omits the LaneHeat element.
    @XmlElement(name = "LaneHeat")
    protected LaneHeatType laneHeat;
    // Optional; null omits AthleteId. Callers reading it must handle null before unboxing.
    @XmlElement(name = "AthleteId")
    protected Integer athleteId;
    // Optional; null omits TeamId.
    @XmlElement(name = "TeamId")
    protected Integer teamId;
    // The schema allows only values of 1 or more. The setter does not check this, so 0 or a
    // negative BigInteger would still be written.
    @XmlElement(name = "SubTeamIndex")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger subTeamIndex;
    // Optional; null leaves DiscResult out of the request.
    @XmlElement(name = "DiscResult")
    protected ResultType discResult;
    // Required by the schema but a primitive, so a missing Attempt element reads as 0 rather than
    // failing.
    @XmlElement(name = "Attempt")
    protected int attempt;

    /**
     * Ruft den Wert der disciplinID-Eigenschaft ab.
     * 
     */
    public int getDisciplinID() {
        return disciplinID;
    }

    /**
     * Legt den Wert der disciplinID-Eigenschaft fest.
     * 
     */
    public void setDisciplinID(int value) {
        this.disciplinID = value;
    }

    /**
     * Ruft den Wert der athleteBib-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAthleteBib() {
        // May return null when no AthleteBib element was present.
        return athleteBib;
    }

    /**
     * Legt den Wert der athleteBib-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAthleteBib(Integer value) {
        this.athleteBib = value;
    }

    /**
     * Ruft den Wert der removeAmbiguousResults-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRemoveAmbiguousResults() {
        return removeAmbiguousResults;
    }

    /**
     * Legt den Wert der removeAmbiguousResults-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRemoveAmbiguousResults(Boolean value) {
        this.removeAmbiguousResults = value;
    }

    /**
     * Ruft den Wert der laneHeat-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LaneHeatType }
     *     
     */
    public LaneHeatType getLaneHeat() {
        return laneHeat;
    }

    /**
     * Legt den Wert der laneHeat-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LaneHeatType }
     *     
     */
    public void setLaneHeat(LaneHeatType value) {
        this.laneHeat = value;
    }

    /**
     * Ruft den Wert der athleteId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAthleteId() {
        return athleteId;
    }

    /**
     * Legt den Wert der athleteId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAthleteId(Integer value) {
        this.athleteId = value;
    }

    /**
     * Ruft den Wert der teamId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTeamId() {
        return teamId;
    }

    /**
     * Legt den Wert der teamId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTeamId(Integer value) {
        this.teamId = value;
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
        // May return null. A non-null value is meant to be 1 or more under positiveInteger.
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
     * Ruft den Wert der discResult-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getDiscResult() {
        return discResult;
    }

    /**
     * Legt den Wert der discResult-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setDiscResult(ResultType value) {
        this.discResult = value;
    }

    /**
     * Ruft den Wert der attempt-Eigenschaft ab.
     * 
     */
    public int getAttempt() {
        return attempt;
    }

    /**
     * Legt den Wert der attempt-Eigenschaft fest.
     * 
     */
    public void setAttempt(int value) {
        this.attempt = value;
    }

}
