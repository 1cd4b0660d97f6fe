package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for ScheduleItemInfoDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ScheduleItemInfoDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="time" type="{http://www.w3.org/2001/XMLSchema}time"/>
 *         &lt;element name="plannedEnd" type="{http://www.w3.org/2001/XMLSchema}time" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleItemInfoDataType", propOrder = { "time", "plannedEnd" })
@XmlSeeAlso({ ScheduleItemInfoType.class })
public class ScheduleItemInfoDataType {

	// Written as an xs:time, such as 09:30:00, so only the time-of-day fields of the calendar are
	// used. It is required in the schema, but the setter accepts null. @XmlSeeAlso registers the
	// ScheduleItemInfoType subclass.
	@XmlElement(required = true)
	@XmlSchemaType(name = "time")
	protected XMLGregorianCalendar time;
	// Optional end time; null omits the element. Nothing here checks that it comes after time.
	@XmlSchemaType(name = "time")
	protected XMLGregorianCalendar plannedEnd;

	/**
	 * Gets the value of the time property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getTime() {
		// The calendar is mutable and is returned as held, so changes made by the caller alter
		// this object.
		return time;
	}

	/**
	 * Sets the value of the time property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setTime(XMLGregorianCalendar value) {
		this.time = value;
	}

	/**
	 * Gets the value of the plannedEnd property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getPlannedEnd() {
		return plannedEnd;
	}

	/**
	 * Sets the value of the plannedEnd property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setPlannedEnd(XMLGregorianCalendar value) {
		this.plannedEnd = value;
	}

}
