package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultAggregatorInstanceType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ResultAggregatorInstanceType">
 *   &lt;complexContent>
 *     &lt;extension base="{}ResultAggregatorInstanceInfoType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ResultTableType" type="{}ResultTableType"/>
 *         &lt;element name="Cup" type="{}CupType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultAggregatorInstanceType", propOrder = { "id", "resultTableType", "cup" })
public class ResultAggregatorInstanceType extends ResultAggregatorInstanceInfoType {

	// propOrder lists only this class's fields. Because this is an extension, the inherited
	// TemplateID, ConnectedAggregators and Parameters are written before ID, ResultTableType and
	// Cup.
	@XmlElement(name = "ID")
	protected int id;
	// Reference fields stay null until set, and a null value is left out when marshalling.
	@XmlElement(name = "ResultTableType")
	protected ResultTableType resultTableType;
	// Null when the Cup element is absent.
	@XmlElement(name = "Cup")
	protected CupType cup;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public int getID() {
		// The accessor is named getID while the field is id. The XML name ID comes from the
		// annotation, not from either of them.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setID(int value) {
		this.id = value;
	}

	/**
	 * Gets the value of the resultTableType property.
	 * 
	 * @return possible object is {@link ResultTableType }
	 * 
	 */
	public ResultTableType getResultTableType() {
		return resultTableType;
	}

	/**
	 * Sets the value of the resultTableType property.
	 * 
	 * @param value
	 *            allowed object is {@link ResultTableType }
	 * 
	 */
	public void setResultTableType(ResultTableType value) {
		this.resultTableType = value;
	}

	/**
	 * Gets the value of the cup property.
	 * 
	 * @return possible object is {@link CupType }
	 * 
	 */
	public CupType getCup() {
		return cup;
	}

	/**
	 * Sets the value of the cup property.
	 * 
	 * @param value
	 *            allowed object is {@link CupType }
	 * 
	 */
	public void setCup(CupType value) {
		this.cup = value;
	}

}
