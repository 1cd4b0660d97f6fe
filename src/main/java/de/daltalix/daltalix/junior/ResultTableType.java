package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultTableType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ResultTableType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="team" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="resultsPerRow" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="resultUnitPattern" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lowerValuesAreHigherRanked" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allInputsComplete" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultTableType", propOrder = { "team", "resultsPerRow", "resultUnitPattern", "lowerValuesAreHigherRanked", "allInputsComplete" })
public class ResultTableType {

	// team, resultsPerRow and allInputsComplete are primitives. When their elements are absent
	// they read as false, 0 and false, and they are always written on marshal.
	protected boolean team;
	protected int resultsPerRow;
	// An optional element; null here means it is omitted from the output.
	protected String resultUnitPattern;
	// Boxed Boolean, so three states survive a round trip: true, false and absent (null). Unboxing
	// it into a boolean throws NullPointerException when it is null.
	protected Boolean lowerValuesAreHigherRanked;
	protected boolean allInputsComplete;

	/**
	 * Gets the value of the team property.
	 * 
	 */
	public boolean isTeam() {
		return team;
	}

	/**
	 * Sets the value of the team property.
	 * 
	 */
	public void setTeam(boolean value) {
		this.team = value;
	}

	/**
	 * Gets the value of the resultsPerRow property.
	 * 
	 */
	public int getResultsPerRow() {
		// There is no range check; any int, including 0 or a negative, is stored as given.
		return resultsPerRow;
	}

	/**
	 * Sets the value of the resultsPerRow property.
	 * 
	 */
	public void setResultsPerRow(int value) {
		this.resultsPerRow = value;
	}

	/**
	 * Gets the value of the resultUnitPattern property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResultUnitPattern() {
		return resultUnitPattern;
	}

	/**
	 * Sets the value of the resultUnitPattern property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResultUnitPattern(String value) {
		this.resultUnitPattern = value;
	}

	/**
	 * Gets the value of the lowerValuesAreHigherRanked property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isLowerValuesAreHigherRanked() {
		// Returns Boolean despite the is- prefix, so the result may be null.
		return lowerValuesAreHigherRanked;
	}

	/**
	 * Sets the value of the lowerValuesAreHigherRanked property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setLowerValuesAreHigherRanked(Boolean value) {
		this.lowerValuesAreHigherRanked = value;
	}

	/**
	 * Gets the value of the allInputsComplete property.
	 * 
	 */
	public boolean isAllInputsComplete() {
		return allInputsComplete;
	}

	/**
	 * Sets the value of the allInputsComplete property.
	 * 
	 */
	public void setAllInputsComplete(boolean value) {
		this.allInputsComplete = value;
	}

}
