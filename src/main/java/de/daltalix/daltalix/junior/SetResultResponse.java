package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Rückgabe des Ergebniss, inkl. zusätzlicher Informationen.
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
 *         <element name="AthleteTeamIDret" type="int"/>
 *         <element name="NotAParticipantWarning" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="ResultID" type="int" minOccurs="0"/>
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
    "athleteTeamIDret",
    "notAParticipantWarning",
    "resultID"
})
@XmlRootElement(name = "setResultResponse")
public class SetResultResponse {

    // A primitive, so a response lacking AthleteTeamIDret reads as 0.
    @XmlElement(name = "AthleteTeamIDret")
    protected int athleteTeamIDret;
    // A missing NotAParticipantWarning element reads as false, the same as an explicit false.
    @XmlElement(name = "NotAParticipantWarning")
    protected boolean notAParticipantWarning;
    // Optional in the schema, so it is an Integer. It stays null when the response carries no
    // ResultID.
    @XmlElement(name = "ResultID")
    protected Integer resultID;

    /**
     * Ruft den Wert der athleteTeamIDret-Eigenschaft ab.
     * 
     */
    public int getAthleteTeamIDret() {
        return athleteTeamIDret;
    }

    /**
     * Legt den Wert der athleteTeamIDret-Eigenschaft fest.
     * 
     */
    public void setAthleteTeamIDret(int value) {
        this.athleteTeamIDret = value;
    }

    /**
     * Ruft den Wert der notAParticipantWarning-Eigenschaft ab.
     * 
     */
    public boolean isNotAParticipantWarning() {
        return notAParticipantWarning;
    }

    /**
     * Legt den Wert der notAParticipantWarning-Eigenschaft fest.
     * 
     */
    public void setNotAParticipantWarning(boolean value) {
        this.notAParticipantWarning = value;
    }

    /**
     * Ruft den Wert der resultID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getResultID() {
        // Returns null when ResultID was absent, so check before unboxing to avoid a
        // NullPointerException.
        return resultID;
    }

    /**
     * Legt den Wert der resultID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setResultID(Integer value) {
        this.resultID = value;
    }

}
