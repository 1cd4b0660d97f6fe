/*
 * Cup view of an age class: it extends AgeClassType with custom information entries and the
 * competition age classes assigned to it. In XML these two lists follow the inherited elements, in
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
@XmlType(name = "CupAgeClassType", propOrder = { "customInformations", "assignedAgeClasses" })
public class CupAgeClassType extends AgeClassType {

	@XmlElement(name = "CustomInformations")
	protected List<CustomInformationType> customInformations;
	@XmlElement(name = "AssignedAgeClasses")
	protected List<CompetitionAgeClassType> assignedAgeClasses;

	// Creates the list on first access and returns that same list, so callers add entries to it
	// directly.
	public List<CustomInformationType> getCustomInformations() {
		if (customInformations == null) {
			customInformations = new ArrayList<CustomInformationType>();
		}
		return this.customInformations;
	}

	// Same lazy creation. Assigned competition age classes are added to the returned list, since
	// the field has no setter.
	public List<CompetitionAgeClassType> getAssignedAgeClasses() {
		if (assignedAgeClasses == null) {
			assignedAgeClasses = new ArrayList<CompetitionAgeClassType>();
		}
		return this.assignedAgeClasses;
	}

}
