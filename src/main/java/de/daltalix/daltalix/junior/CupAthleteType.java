/*
 * Cup view of an athlete: it extends AthleteType with custom information entries and the
 * competition athletes assigned to it. In XML these lists follow the inherited elements, in
 * propOrder order.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CupAthleteType", propOrder = { "customInformations", "assignedAthletes" })
public class CupAthleteType extends AthleteType {

	@XmlElement(name = "CustomInformations")
	protected List<CustomInformationType> customInformations;
	@XmlElement(name = "AssignedAthletes")
	protected List<CompetitionAthleteType> assignedAthletes;

	// Creates the list on first access and returns that same list, so callers add entries to it
	// directly.
	public List<CustomInformationType> getCustomInformations() {
		if (customInformations == null) {
			customInformations = new ArrayList<CustomInformationType>();
		}
		return this.customInformations;
	}

	// Same lazy creation. Assigned competition athletes are added to the returned list, since the
	// field has no setter.
	public List<CompetitionAthleteType> getAssignedAthletes() {
		if (assignedAthletes == null) {
			assignedAthletes = new ArrayList<CompetitionAthleteType>();
		}
		return this.assignedAthletes;
	}

}
