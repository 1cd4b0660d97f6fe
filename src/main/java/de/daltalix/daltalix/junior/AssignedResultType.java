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
 * <p>Java class for AssignedResultType complex type. 
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AssignedResultType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.daltalix.de/DaltaLix/Junior/}ResultType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="athleteId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="teamId" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="subTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/&gt;
 *         &lt;element name="attempt" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="resultId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssignedResultType", propOrder = {
                                                   "athleteId",
                                                   "teamId",
                                                   "subTeamIndex",
                                                   "attempt",
                                                   "resultId"
                                                  })
public class AssignedResultType extends ResultType {
	
	// As an extension of ResultType, the inherited elements are written before these, and
	// propOrder lists only this class's fields. Without @XmlElement names, the XML names are the
	// lowercase field names. Null athleteId omits the element.
	protected Integer athleteId;
	// Optional and repeatable: zero or more teamId elements, one per entry. athleteId and teamId
	// are both optional, and nothing here makes them exclusive.
	@XmlElement(type = Integer.class)
	protected List<Integer> teamId;
	// Null omits the element. Values below 1 break the positiveInteger rule but are not checked by
	// this class.
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger subTeamIndex;
	// The only element of this type without minOccurs 0. Being primitive, it is always marshalled
	// and reads back as 0 when missing.
	protected int attempt;
	// Null omits resultId from the XML.
	protected Integer resultId;
	
	/**
	 * Gets the value of the athleteId property.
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
	 * Sets the value of the athleteId property.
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
	 * Gets the value of the teamId property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the teamId property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getTeamId().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Integer }
	 * 
	 * 
	 */
	public List<Integer> getTeamId() {
		// Never returns null. An empty list marshals as no teamId elements, the same as a null
		// field.
		if (teamId == null) {
			teamId = new ArrayList<Integer>();
		}
		return this.teamId;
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
	 * Gets the value of the attempt property.
	 * 
	 */
	public int getAttempt() {
		return attempt;
	}
	
	/**
	 * Sets the value of the attempt property.
	 * 
	 */
	public void setAttempt(int value) {
		this.attempt = value;
	}
	
	/**
	 * Gets the value of the resultId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getResultId() {
		return resultId;
	}
	
	/**
	 * Sets the value of the resultId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setResultId(Integer value) {
		this.resultId = value;
	}
	
}
