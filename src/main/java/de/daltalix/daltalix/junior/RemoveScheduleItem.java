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
 *         &lt;element name="ScheduleItemId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scheduleItemId" })
@XmlRootElement(name = "removeScheduleItem")
public class RemoveScheduleItem {

	// The explicit name keeps the capitalised XML element ScheduleItemId apart from the field
	// name. FIELD access means JAXB reads and writes this field directly, not through the
	// accessors.
	@XmlElement(name = "ScheduleItemId")
	protected int scheduleItemId;

	/**
	 * Gets the value of the scheduleItemId property.
	 * 
	 */
	public int getScheduleItemId() {
		// Returns 0 when the element was absent, because the field is a primitive int.
		return scheduleItemId;
	}

	/**
	 * Sets the value of the scheduleItemId property.
	 * 
	 */
	public void setScheduleItemId(int value) {
		this.scheduleItemId = value;
	}

}
