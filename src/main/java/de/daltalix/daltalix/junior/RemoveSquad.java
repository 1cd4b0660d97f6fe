package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="squadID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="forceRemove" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="forceRemoveScheduleItem" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "squadID", "forceRemove", "forceRemoveScheduleItem" })
@XmlRootElement(name = "removeSquad")
public class RemoveSquad {

	// There is no @XmlElement here, so the Java field names are the XML element names. Renaming
	// squadID changes the wire name, and propOrder must change with it.
	protected int squadID;
	// Both flags are primitive booleans. An absent element unmarshals as false, and both are
	// always written on marshal.
	protected boolean forceRemove;
	protected boolean forceRemoveScheduleItem;

	/**
	 * Gets the value of the squadID property.
	 * 
	 */
	public int getSquadID() {
		// 0 is also the value left when the squadID element is absent.
		return squadID;
	}

	/**
	 * Sets the value of the squadID property.
	 * 
	 */
	public void setSquadID(int value) {
		this.squadID = value;
	}

	/**
	 * Gets the value of the forceRemove property.
	 * 
	 */
	public boolean isForceRemove() {
		return forceRemove;
	}

	/**
	 * Sets the value of the forceRemove property.
	 * 
	 */
	public void setForceRemove(boolean value) {
		this.forceRemove = value;
	}

	/**
	 * Gets the value of the forceRemoveScheduleItem property.
	 * 
	 */
	public boolean isForceRemoveScheduleItem() {
		return forceRemoveScheduleItem;
	}

	/**
	 * Sets the value of the forceRemoveScheduleItem property.
	 * 
	 */
	public void setForceRemoveScheduleItem(boolean value) {
		this.forceRemoveScheduleItem = value;
	}

}
