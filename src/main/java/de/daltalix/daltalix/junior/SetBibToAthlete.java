package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AthleteID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Bib" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="forceOverride" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="forceReassignment" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="forceResultRemove" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "athleteID", "bib", "forceOverride", "forceReassignment", "forceResultRemove" })
@XmlRootElement(name = "setBibToAthlete")
public class SetBibToAthlete {

	// propOrder uses the Java names athleteID and bib, while the annotations give the capitalised
	// XML names. AthleteID is a primitive and always written; an absent element reads as 0.
	@XmlElement(name = "AthleteID")
	protected int athleteID;
	// Boxed and optional: null omits the Bib element, which is distinct from sending a value such
	// as 0.
	@XmlElement(name = "Bib")
	protected Integer bib;
	// The three force flags are boxed Booleans, so each can be true, false or null. Null omits the
	// element rather than sending false.
	protected Boolean forceOverride;
	protected Boolean forceReassignment;
	protected Boolean forceResultRemove;

	/**
	 * Gets the value of the athleteID property.
	 * 
	 */
	public int getAthleteID() {
		return athleteID;
	}

	/**
	 * Sets the value of the athleteID property.
	 * 
	 */
	public void setAthleteID(int value) {
		this.athleteID = value;
	}

	/**
	 * Gets the value of the bib property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getBib() {
		return bib;
	}

	/**
	 * Sets the value of the bib property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setBib(Integer value) {
		this.bib = value;
	}

	/**
	 * Gets the value of the forceOverride property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isForceOverride() {
		// Returns Boolean despite the is- prefix and is null when unset, so unboxing it directly
		// into a boolean throws NullPointerException.
		return forceOverride;
	}

	/**
	 * Sets the value of the forceOverride property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setForceOverride(Boolean value) {
		this.forceOverride = value;
	}

	/**
	 * Gets the value of the forceReassignment property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isForceReassignment() {
		return forceReassignment;
	}

	/**
	 * Sets the value of the forceReassignment property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setForceReassignment(Boolean value) {
		this.forceReassignment = value;
	}

	/**
	 * Gets the value of the forceResultRemove property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isForceResultRemove() {
		return forceResultRemove;
	}

	/**
	 * Sets the value of the forceResultRemove property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setForceResultRemove(Boolean value) {
		this.forceResultRemove = value;
	}

}
