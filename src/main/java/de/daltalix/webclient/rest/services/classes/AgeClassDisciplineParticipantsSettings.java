/*
 * Holds discipline participant settings in two forms: a list with one AgeClassDisciplines entry
 * per group, and a separate aggregated entry. Both are set once by the constructor and only read
 * afterwards; the list is marked required in the schema, while the aggregated entry may be null.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class AgeClassDisciplineParticipantsSettings {

	@Schema(requiredMode = REQUIRED)
	private List<AgeClassDisciplines<DisciplineParticipantsSettings>> ageClassGroupedDisciplineSettings;
	private AgeClassDisciplines<DisciplineParticipantsSettings> aggregatedDisciplineSettings;

	public AgeClassDisciplineParticipantsSettings(
			List<AgeClassDisciplines<DisciplineParticipantsSettings>> ageClassGroupedDisciplineSettings,
			AgeClassDisciplines<DisciplineParticipantsSettings> aggregatedDisciplineSettings) {
		// Stored by reference without copying, so the caller still shares both objects.
		this.ageClassGroupedDisciplineSettings = ageClassGroupedDisciplineSettings;
		this.aggregatedDisciplineSettings = aggregatedDisciplineSettings;
	}

	public List<AgeClassDisciplines<DisciplineParticipantsSettings>> getAgeClassGroupedDisciplineSettings() {
		return ageClassGroupedDisciplineSettings;
	}

	public AgeClassDisciplines<DisciplineParticipantsSettings> getAggregatedDisciplineSettings() {
		return aggregatedDisciplineSettings;
	}


}
