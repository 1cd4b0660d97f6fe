/*
 * Base data of a cup: a required name and two minimum participation counts. @XmlSeeAlso lists
 * CupInfoType, so a JAXB context built from this class also knows that subclass.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CupInfoDataType", propOrder = { "name", "minTeamParticipations", "minAthleteParticipations" })
@XmlSeeAlso({ CupInfoType.class })
public class CupInfoDataType {

	@XmlElement(name = "Name", required = true)
	protected String name;
	// Both minimums are primitive ints, so a missing element unmarshals as 0 and the value is
	// always marshalled.
	@XmlElement(name = "MinTeamParticipations")
	protected int minTeamParticipations;
	@XmlElement(name = "MinAthleteParticipations")
	protected int minAthleteParticipations;

	public String getName() {
		return name;
	}

	// Set a non-null name before marshalling, because the element is declared required.
	public void setName(String value) {
		this.name = value;
	}

	public int getMinTeamParticipations() {
		return minTeamParticipations;
	}

	public void setMinTeamParticipations(int value) {
		this.minTeamParticipations = value;
	}

	public int getMinAthleteParticipations() {
		return minAthleteParticipations;
	}

	public void setMinAthleteParticipations(int value) {
		this.minAthleteParticipations = value;
	}

}
