package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Assigns a list of existing heats to the specified place of discipline identified by "placeOfDisciplineId". Parameter "heatNo"  contains heat numbers for the place to assign. If an existing assigned heat number is not in the list any more, the assignment will be deleted.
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
 *         &lt;element name="placeOfDisciplineId" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="heatNo" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" maxOccurs="unbounded"/&gt;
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
                                 "placeOfDisciplineId",
                                 "heatNo"
                                })
@XmlRootElement(name = "assignHeatsToPlace")
public class AssignHeatsToPlace {
	
	// There is no @XmlElement, so the element name is the field name placeOfDisciplineId, and
	// renaming the field changes the wire format.
	protected int placeOfDisciplineId;
	// Per the class description, this is the full set of heat numbers for the place, not a delta.
	// Numbers left out lose their assignment. The schema needs at least one entry, and
	// positiveInteger is not checked on the Java side.
	@XmlElement(required = true)
	@XmlSchemaType(name = "positiveInteger")
	protected List<BigInteger> heatNo;
	
	/**
	 * Gets the value of the placeOfDisciplineId property.
	 * 
	 */
	public int getPlaceOfDisciplineId() {
		return placeOfDisciplineId;
	}
	
	/**
	 * Sets the value of the placeOfDisciplineId property.
	 * 
	 */
	public void setPlaceOfDisciplineId(int value) {
		this.placeOfDisciplineId = value;
	}
	
	/**
	 * Gets the value of the heatNo property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the heatNo property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getHeatNo().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BigInteger }
	 * 
	 * 
	 */
	public List<BigInteger> getHeatNo() {
		// Never null. The list is created on first access and is the same instance the marshaller
		// reads.
		if (heatNo == null) {
			heatNo = new ArrayList<BigInteger>();
		}
		return this.heatNo;
	}
	
}
