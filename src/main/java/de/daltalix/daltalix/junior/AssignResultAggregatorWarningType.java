package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for assignResultAggregatorWarningType
 *          complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="assignResultAggregatorWarningType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MixedAgeClassesWarning" type="{http://www.daltalix.de/DaltaLix/Junior/}MixedAgeClassesWarningType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assignResultAggregatorWarningType", propOrder = {
                                                                  "mixedAgeClassesWarning"
                                                                 })
public class AssignResultAggregatorWarningType {
	
	// Optional. Null means no mixed-age-classes warning was reported, and on marshal the element
	// is left out, so the enclosing Warnings element is empty.
	@XmlElement(name = "MixedAgeClassesWarning")
	protected MixedAgeClassesWarningType mixedAgeClassesWarning;
	
	/**
	 * Gets the value of the mixedAgeClassesWarning property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MixedAgeClassesWarningType }
	 *     
	 */
	public MixedAgeClassesWarningType getMixedAgeClassesWarning() {
		// Callers must handle null here, since it is the normal no-warning case.
		return mixedAgeClassesWarning;
	}
	
	/**
	 * Sets the value of the mixedAgeClassesWarning property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MixedAgeClassesWarningType }
	 *     
	 */
	public void setMixedAgeClassesWarning(MixedAgeClassesWarningType value) {
		this.mixedAgeClassesWarning = value;
	}
	
}
