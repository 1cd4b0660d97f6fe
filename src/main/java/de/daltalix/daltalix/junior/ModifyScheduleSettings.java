/*
 * Defines the JAXB root element modifyScheduleSettings, a request that carries a competition ID, a
 * flag that disables the schedule, and start and end times. The fields are marshalled in that
 * order under their own field names, since none has an @XmlElement annotation.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "competitionId", "scheduleDisabled", "scheduleStart", "scheduleEnd" })
@XmlRootElement(name = "modifyScheduleSettings")
public class ModifyScheduleSettings {

	protected int competitionId;
	// Primitive, so it is always marshalled and defaults to false.
	protected boolean scheduleDisabled;
	// Mapped to xs:time, so this calendar is written as a time of day without a date part.
	@XmlSchemaType(name = "time")
	protected XMLGregorianCalendar scheduleStart;
	// Also xs:time. Nothing here checks that it falls after scheduleStart, and either time may be
	// null.
	@XmlSchemaType(name = "time")
	protected XMLGregorianCalendar scheduleEnd;

	public int getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(int value) {
		this.competitionId = value;
	}

	public boolean isScheduleDisabled() {
		return scheduleDisabled;
	}

	public void setScheduleDisabled(boolean value) {
		this.scheduleDisabled = value;
	}

	public XMLGregorianCalendar getScheduleStart() {
		return scheduleStart;
	}

	public void setScheduleStart(XMLGregorianCalendar value) {
		this.scheduleStart = value;
	}

	public XMLGregorianCalendar getScheduleEnd() {
		return scheduleEnd;
	}

	public void setScheduleEnd(XMLGregorianCalendar value) {
		this.scheduleEnd = value;
	}

}
