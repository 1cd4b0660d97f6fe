package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ResultType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{}ResultValueType"/>
 *         &lt;element name="distanceInMeter" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="timeInSeconds" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="info" type="{}ResultInfo" minOccurs="0"/>
 *         &lt;element name="rank" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="infoString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultType", propOrder = { "type", "distanceInMeter", "timeInSeconds", "info", "rank", "infoString" })
@XmlSeeAlso({ AssignedResultType.class })
public class ResultType {

	// AssignedResultType is registered via @XmlSeeAlso. required = true marks type as mandatory in
	// the schema, but the setter still accepts null. The enum is written as its @XmlEnumValue
	// text.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected ResultValueType type;
	// The optional measurements stay null when absent, which keeps a missing value distinct from
	// 0.0. Unboxing a null throws NullPointerException.
	protected Double distanceInMeter;
	protected Double timeInSeconds;
	// Serialised as the ResultInfo text value.
	@XmlSchemaType(name = "string")
	protected ResultInfo info;
	// Boxed, so an absent rank (null) differs from rank 0.
	protected Integer rank;
	// Optional free text; null omits the element.
	protected String infoString;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link ResultValueType }
	 * 
	 */
	public ResultValueType getType() {
		// May be null on an object built in code, even though the schema requires the element.
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link ResultValueType }
	 * 
	 */
	public void setType(ResultValueType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the distanceInMeter property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getDistanceInMeter() {
		return distanceInMeter;
	}

	/**
	 * Sets the value of the distanceInMeter property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setDistanceInMeter(Double value) {
		this.distanceInMeter = value;
	}

	/**
	 * Gets the value of the timeInSeconds property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getTimeInSeconds() {
		return timeInSeconds;
	}

	/**
	 * Sets the value of the timeInSeconds property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setTimeInSeconds(Double value) {
		this.timeInSeconds = value;
	}

	/**
	 * Gets the value of the info property.
	 * 
	 * @return possible object is {@link ResultInfo }
	 * 
	 */
	public ResultInfo getInfo() {
		return info;
	}

	/**
	 * Sets the value of the info property.
	 * 
	 * @param value
	 *            allowed object is {@link ResultInfo }
	 * 
	 */
	public void setInfo(ResultInfo value) {
		this.info = value;
	}

	/**
	 * Gets the value of the rank property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * Sets the value of the rank property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRank(Integer value) {
		this.rank = value;
	}

	/**
	 * Gets the value of the infoString property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInfoString() {
		return infoString;
	}

	/**
	 * Sets the value of the infoString property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInfoString(String value) {
		this.infoString = value;
	}

}
