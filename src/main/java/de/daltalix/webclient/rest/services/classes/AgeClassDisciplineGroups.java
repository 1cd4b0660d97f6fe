/*
 * Extends the age-class info and print states with discipline groups, starting from an empty list
 * that callers fill through the list returned by getDisciplineGroups.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class AgeClassDisciplineGroups extends AgeClassInfo {
	
	@Schema(requiredMode = REQUIRED)
	private List<DisciplineExtGroup> disciplineGroups = new ArrayList<>();

	public AgeClassDisciplineGroups(AgeClassInfo fromInfo) {
		super(fromInfo);
	}
	public List<DisciplineExtGroup> getDisciplineGroups() {
		return disciplineGroups;
	}
	
	/**
	 * True as soon as any group reports missing results, and false for an empty list; annotated so
	 * the derived flag appears as a required property.
	 */
	@Schema(requiredMode = REQUIRED)
	public boolean isMissingResults() {
		for (DisciplineExtGroup discGroup : disciplineGroups) {
			if (discGroup.isMissingResults()) {
				return true;
			}
		}
		return false;
	}
		
}
