package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CreatedResultAggregator" type="{http://www.daltalix.de/DaltaLix/Junior/}ResultAggregatorInstanceType"/&gt;
 *         &lt;element name="Warnings" type="{http://www.daltalix.de/DaltaLix/Junior/}assignResultAggregatorWarningType"/&gt;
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
                                 "createdResultAggregator",
                                 "warnings"
                                })
@XmlRootElement(name = "assignResultAggregatorResponse")
public class AssignResultAggregatorResponse {
	
	// The reply carries ResultAggregatorInstanceType, while the request carries
	// ResultAggregatorInstanceInfoType; these are separate classes. The element is required by the
	// schema, but it can still be null after unmarshalling a reply without schema validation.
	@XmlElement(name = "CreatedResultAggregator", required = true)
	protected ResultAggregatorInstanceType createdResultAggregator;
	// Always present per the schema, but its only child is optional, so a Warnings element can be
	// empty. Check getMixedAgeClassesWarning() for null instead of treating a non-null Warnings as
	// an actual warning.
	@XmlElement(name = "Warnings", required = true)
	protected AssignResultAggregatorWarningType warnings;
	
	/**
	 * Gets the value of the createdResultAggregator property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResultAggregatorInstanceType }
	 *     
	 */
	public ResultAggregatorInstanceType getCreatedResultAggregator() {
		return createdResultAggregator;
	}
	
	/**
	 * Sets the value of the createdResultAggregator property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResultAggregatorInstanceType }
	 *     
	 */
	public void setCreatedResultAggregator(ResultAggregatorInstanceType value) {
		this.createdResultAggregator = value;
	}
	
	/**
	 * Gets the value of the warnings property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AssignResultAggregatorWarningType }
	 *     
	 */
	public AssignResultAggregatorWarningType getWarnings() {
		return warnings;
	}
	
	/**
	 * Sets the value of the warnings property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AssignResultAggregatorWarningType }
	 *     
	 */
	public void setWarnings(AssignResultAggregatorWarningType value) {
		this.warnings = value;
	}
	
}
