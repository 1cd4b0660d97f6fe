package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigns/deletes the specified list of AgeClasses/starting rights to a discipline.
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Assignment" type="{http://www.daltalix.de/DaltaLix/Junior/}AssignmentType"/&gt;
 *         &lt;element name="DisciplinID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="SquadIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded"/&gt;
 *         &lt;element name="forceAgeClass" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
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
                                 "assignment",
                                 "disciplinID",
                                 "squadIDs",
                                 "forceAgeClass",
                                 "forceRemoveAssignedResults"
                                })
@XmlRootElement(name = "assignSquadsToDisc")
public class AssignSquadsToDisc {
	
	// Per the class description, ASSIGN adds the listed squads to the discipline and REMOVE
	// deletes them. It is required, so it must be set, and it is marshalled as the constant name.
	@XmlElement(name = "Assignment", required = true)
	@XmlSchemaType(name = "string")
	protected AssignmentType assignment;
	// Primitive int, so it is always sent and is 0 when unset. DisciplinID follows the schema
	// spelling.
	@XmlElement(name = "DisciplinID")
	protected int disciplinID;
	// Each entry becomes one SquadIDs element, in list order. The schema requires at least one, so
	// an empty list gives an invalid request.
	@XmlElement(name = "SquadIDs", type = Integer.class)
	protected List<Integer> squadIDs;
	// Neither flag has an @XmlElement, so their element names are the field names. Null omits them
	// from the request, which the schema permits (minOccurs 0).
	protected Boolean forceAgeClass;
	protected Boolean forceRemoveAssignedResults;
	
	/**
	 * Gets the value of the assignment property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AssignmentType }
	 *     
	 */
	public AssignmentType getAssignment() {
		return assignment;
	}
	
	/**
	 * Sets the value of the assignment property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AssignmentType }
	 *     
	 */
	public void setAssignment(AssignmentType value) {
		this.assignment = value;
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
	 * Gets the value of the squadIDs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the squadIDs property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getSquadIDs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Integer }
	 * 
	 * 
	 */
	public List<Integer> getSquadIDs() {
		// Never null. Fill it through this live list, since there is no setter.
		if (squadIDs == null) {
			squadIDs = new ArrayList<Integer>();
		}
		return this.squadIDs;
	}
	
	/**
	 * Gets the value of the forceAgeClass property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isForceAgeClass() {
		// Null when the element is absent, so unbox it only after a null check.
		return forceAgeClass;
	}
	
	/**
	 * Sets the value of the forceAgeClass property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setForceAgeClass(Boolean value) {
		this.forceAgeClass = value;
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
