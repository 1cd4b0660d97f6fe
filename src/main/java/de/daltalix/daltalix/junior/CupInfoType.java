/*
 * Extends the cup base data with the competitions assigned to the cup. @XmlSeeAlso lists CupType,
 * so that subclass is known to any JAXB context built from this class.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CupInfoType", propOrder = { "assignedCompetitions" })
@XmlSeeAlso({ CupType.class })
public class CupInfoType extends CupInfoDataType {

	@XmlElement(name = "AssignedCompetitions")
	protected List<CompetitionType> assignedCompetitions;

	// Creates the list on first access and returns that same list, so assigned competitions are
	// added to it directly.
	public List<CompetitionType> getAssignedCompetitions() {
		if (assignedCompetitions == null) {
			assignedCompetitions = new ArrayList<CompetitionType>();
		}
		return this.assignedCompetitions;
	}

}
