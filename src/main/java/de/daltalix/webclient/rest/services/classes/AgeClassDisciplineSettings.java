/*
 * Holds discipline settings both as a per-age-class list and as one aggregated entry, and also
 * publishes the id of every SpecialParameterEnum constant so a client can map constants to ids.
 * The public specialParameters field is not set by the constructor and stays null until assigned
 * directly.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.webclient.businesslogic.classes.SpecialParameterEnum;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@SuppressWarnings("serial")
public class AgeClassDisciplineSettings {
	@Schema(requiredMode = REQUIRED)
	private List<AgeClassDisciplines<DisciplineSettings>> ageClassGroupedDisciplineSettings;
	private AgeClassDisciplines<DisciplineSettings> aggregatedDisciplineSettings;
	public SpecialParameterEnum specialParameters;

	public AgeClassDisciplineSettings(List<AgeClassDisciplines<DisciplineSettings>> ageClassGroupedDisciplineSettings, AgeClassDisciplines<DisciplineSettings> aggregatedDisciplineSettings) {
		this.ageClassGroupedDisciplineSettings = ageClassGroupedDisciplineSettings;
		this.aggregatedDisciplineSettings = aggregatedDisciplineSettings;
	}

	public List<AgeClassDisciplines<DisciplineSettings>> getAgeClassGroupedDisciplineSettings() {
		return ageClassGroupedDisciplineSettings;
	}

	public AgeClassDisciplines<DisciplineSettings> getAggregatedDisciplineSettings() {
		return aggregatedDisciplineSettings;
	}
	
	/**
	 * Built fresh on every call from all constants, so each key appears once; Collectors.toMap
	 * throws a NullPointerException if any getId returns null.
	 */
	@Schema(requiredMode = REQUIRED)
	public Map<SpecialParameterEnum, String> getSpecialParameterIds() {
		return Arrays.asList(SpecialParameterEnum.values()).stream().collect(Collectors.toMap(Function.identity(), SpecialParameterEnum::getId)); 
	}

}
