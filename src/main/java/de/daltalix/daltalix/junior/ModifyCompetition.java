/*
 * Defines the JAXB root element modifyCompetition, a request that pairs a competition's int ID
 * with its replacement CompetitionInfoType. Field access lets JAXB read and write the two fields
 * directly, and they are marshalled in propOrder sequence.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "competitionID", "competitionInfo" })
@XmlRootElement(name = "modifyCompetition")
public class ModifyCompetition {

	// Primitive int, so an unmarshalled document without a CompetitionID element leaves this at 0,
	// not null.
	@XmlElement(name = "CompetitionID")
	protected int competitionID;
	@XmlElement(name = "CompetitionInfo", required = true)
	protected CompetitionInfoType competitionInfo;

	public int getCompetitionID() {
		return competitionID;
	}

	public void setCompetitionID(int value) {
		this.competitionID = value;
	}

	public CompetitionInfoType getCompetitionInfo() {
		return competitionInfo;
	}

	public void setCompetitionInfo(CompetitionInfoType value) {
		this.competitionInfo = value;
	}

}
