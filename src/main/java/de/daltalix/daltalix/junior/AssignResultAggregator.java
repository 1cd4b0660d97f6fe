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
 *         &lt;element name="ResultAggregator" type="{http://www.daltalix.de/DaltaLix/Junior/}ResultAggregatorInstanceInfoType"/&gt;
 *         &lt;element name="returnIdsOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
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
                                 "resultAggregator",
                                 "returnIdsOnly"
                                })
@XmlRootElement(name = "assignResultAggregator")
public class AssignResultAggregator {
	
	// Required by the schema. Set it before sending, because JAXB does not enforce required unless
	// a schema is set on the marshaller.
	@XmlElement(name = "ResultAggregator", required = true)
	protected ResultAggregatorInstanceInfoType resultAggregator;
	// There is no @XmlElement, so the element is named returnIdsOnly after the field. Null omits
	// it from the request.
	protected Boolean returnIdsOnly;
	
	/**
	 * Gets the value of the resultAggregator property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResultAggregatorInstanceInfoType }
	 *     
	 */
	public ResultAggregatorInstanceInfoType getResultAggregator() {
		return resultAggregator;
	}
	
	/**
	 * Sets the value of the resultAggregator property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResultAggregatorInstanceInfoType }
	 *     
	 */
	public void setResultAggregator(ResultAggregatorInstanceInfoType value) {
		this.resultAggregator = value;
	}
	
	/**
	 * Gets the value of the returnIdsOnly property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isReturnIdsOnly() {
		// Null when the element is absent. Unboxing it without a null check throws
		// NullPointerException.
		return returnIdsOnly;
	}
	
	/**
	 * Sets the value of the returnIdsOnly property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setReturnIdsOnly(Boolean value) {
		this.returnIdsOnly = value;
	}
	
}
