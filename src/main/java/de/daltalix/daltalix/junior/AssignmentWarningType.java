package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for AssignmentWarningType complex type. 
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AssignmentWarningType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="warningType" type="{http://www.daltalix.de/DaltaLix/Junior/}AssignmentWarningTypeType"/&gt;
 *         &lt;element name="athlete" type="{http://www.daltalix.de/DaltaLix/Junior/}AthleteType" minOccurs="0"/&gt;
 *         &lt;element name="disciplineGroup" type="{http://www.daltalix.de/DaltaLix/Junior/}DisciplineGroupType" minOccurs="0"/&gt;
 *         &lt;element name="subTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssignmentWarningType", propOrder = {
                                                      "warningType",
                                                      "athlete",
                                                      "disciplineGroup",
                                                      "subTeamIndex"
                                                     })
public class AssignmentWarningType {
	
	// Required, so every warning carries a kind. It is marshalled as the enum constant name, and
	// after unmarshalling without schema validation it can still be null.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected AssignmentWarningTypeType warningType;
	// athlete, disciplineGroup and subTeamIndex are all optional and independent in this class.
	// Nothing here ties which ones are set to the warning kind, so callers must null-check each.
	protected AthleteType athlete;
	protected DisciplineGroupType disciplineGroup;
	// positiveInteger is a schema rule only; BigInteger accepts zero or negative values. Null
	// omits the element.
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger subTeamIndex;
	
	/**
	 * Gets the value of the warningType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AssignmentWarningTypeType }
	 *     
	 */
	public AssignmentWarningTypeType getWarningType() {
		return warningType;
	}
	
	/**
	 * Sets the value of the warningType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AssignmentWarningTypeType }
	 *     
	 */
	public void setWarningType(AssignmentWarningTypeType value) {
		this.warningType = value;
	}
	
	/**
	 * Gets the value of the athlete property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AthleteType }
	 *     
	 */
	public AthleteType getAthlete() {
		return athlete;
	}
	
	/**
	 * Sets the value of the athlete property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AthleteType }
	 *     
	 */
	public void setAthlete(AthleteType value) {
		this.athlete = value;
	}
	
	/**
	 * Gets the value of the disciplineGroup property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DisciplineGroupType }
	 *     
	 */
	public DisciplineGroupType getDisciplineGroup() {
		return disciplineGroup;
	}
	
	/**
	 * Sets the value of the disciplineGroup property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DisciplineGroupType }
	 *     
	 */
	public void setDisciplineGroup(DisciplineGroupType value) {
		this.disciplineGroup = value;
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
	
}
