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
 *         &lt;element name="TeamID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="forceRemove" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "teamID", "forceRemove" })
@XmlRootElement(name = "removeTeam")
public class RemoveTeam {

	// The capitalised element TeamID comes from this annotation, while propOrder lists the Java
	// name teamID. The two must not be mixed up when editing.
	@XmlElement(name = "TeamID")
	protected int teamID;
	// This field is unannotated, so the element is named forceRemove. As a primitive it reads
	// false when absent.
	protected boolean forceRemove;

	/**
	 * Gets the value of the teamID property.
	 * 
	 */
	public int getTeamID() {
		// Returns 0 when TeamID was absent.
		return teamID;
	}

	/**
	 * Sets the value of the teamID property.
	 * 
	 */
	public void setTeamID(int value) {
		this.teamID = value;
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

}
