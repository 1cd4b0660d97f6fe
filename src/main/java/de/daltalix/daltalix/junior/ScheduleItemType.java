package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ScheduleItemType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ScheduleItemType">
 *   &lt;complexContent>
 *     &lt;extension base="{}ScheduleItemInfoType">
 *       &lt;sequence>
 *         &lt;element name="scheduleItemId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleItemType", propOrder = { "scheduleItemId" })
public class ScheduleItemType extends ScheduleItemInfoType {

	// This field is unannotated, so the element is the lowercase scheduleItemId, unlike the
	// ScheduleItemId element of removeScheduleItem. It follows all inherited elements, and an
	// absent element reads 0.
	protected int scheduleItemId;

	/**
	 * Gets the value of the scheduleItemId property.
	 * 
	 */
	public int getScheduleItemId() {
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
