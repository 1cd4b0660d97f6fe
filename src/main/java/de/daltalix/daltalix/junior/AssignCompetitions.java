package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 *       Assigns the specified competitions to a cup.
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
 *         &lt;element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="NewCompetitionIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded"/&gt;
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
                                 "cupID",
                                 "newCompetitionIDs"
                                })
@XmlRootElement(name = "assignCompetitions")
public class AssignCompetitions {
	
	// Primitive int, so it is always marshalled and is 0 if never set.
	@XmlElement(name = "CupID")
	protected int cupID;
	// Each entry becomes one NewCompetitionIDs element, in list order. The schema needs at least
	// one, so the list must not be empty when sent. Duplicates are not filtered here.
	@XmlElement(name = "NewCompetitionIDs", type = Integer.class)
	protected List<Integer> newCompetitionIDs;
	
	/**
	 * Gets the value of the cupID property.
	 * 
	 */
	public int getCupID() {
		return cupID;
	}
	
	/**
	 * Sets the value of the cupID property.
	 * 
	 */
	public void setCupID(int value) {
		this.cupID = value;
	}
	
	/**
	 * Gets the value of the newCompetitionIDs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the newCompetitionIDs property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getNewCompetitionIDs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Integer }
	 * 
	 * 
	 */
	public List<Integer> getNewCompetitionIDs() {
		// Returns the stored list, created on the first call. Anything added through it changes
		// this request.
		if (newCompetitionIDs == null) {
			newCompetitionIDs = new ArrayList<Integer>();
		}
		return this.newCompetitionIDs;
	}
	
}
