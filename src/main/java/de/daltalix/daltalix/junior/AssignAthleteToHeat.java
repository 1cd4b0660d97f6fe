package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * 
 *         Assigns an athlete/team to heat and optional to a heat lane and discipline/team event/disc group
 *       
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AthleteOrTeamID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="SubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/&gt;
 *         &lt;element name="DisciplinID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="HeatNo" type="{http://www.daltalix.de/DaltaLix/Junior/}IntType" minOccurs="0"/&gt;
 *         &lt;element name="forceRemoveAssignedResults" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "athleteOrTeamID",
                                 "subTeamIndex",
                                 "disciplinID",
                                 "heatNo",
                                 "forceRemoveAssignedResults"
                                })
@XmlRootElement(name = "assignAthleteToHeat")
public class AssignAthleteToHeat {
	
	// One int holds either an athlete id or a team id, and this class does not record which. Being
	// primitive, it is always sent and defaults to 0.
	@XmlElement(name = "AthleteOrTeamID")
	protected int athleteOrTeamID;
	// Optional, and null omits the element. The positiveInteger rule (1 or more) comes from the
	// schema only; neither this class nor BigInteger checks it.
	@XmlElement(name = "SubTeamIndex")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger subTeamIndex;
	// DisciplinID is spelled as in the schema. Keep the Java field name paired with its propOrder
	// entry when renaming.
	@XmlElement(name = "DisciplinID")
	protected int disciplinID;
	// Null leaves HeatNo out of the request, which the schema allows (minOccurs 0).
	@XmlElement(name = "HeatNo")
	protected Integer heatNo;
	// There is no @XmlElement, so the XML element name is the field name itself, and renaming the
	// field changes the wire format. Null omits the element.
	protected Boolean forceRemoveAssignedResults;
	
	/**
	 * Gets the value of the athleteOrTeamID property.
	 * 
	 */
	public int getAthleteOrTeamID() {
		return athleteOrTeamID;
	}
	
	/**
	 * Sets the value of the athleteOrTeamID property.
	 * 
	 */
	public void setAthleteOrTeamID(int value) {
		this.athleteOrTeamID = value;
	}
	
	/**
	 * Gets the value of the subTeamIndex property.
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
	 * Sets the value of the subTeamIndex property.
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
	 * Gets the value of the disciplinID property.
	 * 
	 */
	public int getDisciplinID() {
		return disciplinID;
	}
	
	/**
	 * Sets the value of the disciplinID property.
	 * 
	 */
	public void setDisciplinID(int value) {
		this.disciplinID = value;
	}
	
	/**
	 * Gets the value of the heatNo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getHeatNo() {
		return heatNo;
	}
	
	/**
	 * Sets the value of the heatNo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setHeatNo(Integer value) {
		this.heatNo = value;
	}
	
	/**
	 * Gets the value of the forceRemoveAssignedResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isForceRemoveAssignedResults() {
		// Returns Boolean, not boolean. It is null when the element was absent, and unboxing that
		// null in a condition throws NullPointerException.
		return forceRemoveAssignedResults;
	}
	
	/**
	 * Sets the value of the forceRemoveAssignedResults property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setForceRemoveAssignedResults(Boolean value) {
		this.forceRemoveAssignedResults = value;
	}
	
}
