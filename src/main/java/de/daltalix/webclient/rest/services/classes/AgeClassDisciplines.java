/*
 * Represents one age class with its disciplines, generic in the discipline view so the same data
 * can be rewrapped as light, settings or participant-settings disciplines. The id mirrors the age
 * class id and is refreshed whenever an age class arrives through the copy constructor or
 * setAgeClass; it stays 0 while no age class is present. Each conversion carries the team count
 * along, but the count is excluded from JSON output.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf.WettkampfModusEnum;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AgeClassDisciplines<T extends LightDiscipline> extends AgeClassInfo {
	@Schema(requiredMode = REQUIRED)
	private int id = 0;
	@Schema(requiredMode = REQUIRED)
	protected List<T> disciplines = new ArrayList<>();
	private WettkampfModusEnum mode;
	@JsonIgnore
	private int noOfTeams = 0;

	/**
	 * Copies the age-class info and team count, then wraps each source discipline in a new
	 * LightDiscipline; mode is not copied, so the result's mode is null.
	 */
	public static AgeClassDisciplines<LightDiscipline> toLightDisciplines(AgeClassDisciplines<?> copyFrom) {
		final AgeClassDisciplines<LightDiscipline> result = new AgeClassDisciplines<>(copyFrom);
		result.setNoOfTeams(copyFrom.getNoOfTeams());
		result.disciplines.addAll(copyFrom.getDisciplines().stream().map(d -> new LightDiscipline(d)).collect(Collectors.toList()));
		return result;
	}
	
	/**
	 * Works like toLightDisciplines, except that each DisciplineSettings also receives the
	 * source's age class.
	 */
	public static AgeClassDisciplines<DisciplineSettings> toDisciplineSettings(AgeClassDisciplines<?> copyFrom) {
		final AgeClassDisciplines<DisciplineSettings> result = new AgeClassDisciplines<>(copyFrom);
		result.setNoOfTeams(copyFrom.getNoOfTeams());
		result.disciplines.addAll(copyFrom.getDisciplines().stream().map(d -> new DisciplineSettings(d, copyFrom.getAgeClass())).collect(Collectors.toList()));
		return result;
	}
	
	public static AgeClassDisciplines<DisciplineParticipantsSettings> toDisciplineParticipantsSettings(AgeClassDisciplines<?> copyFrom) {
		final AgeClassDisciplines<DisciplineParticipantsSettings> result = new AgeClassDisciplines<>(copyFrom);
		result.setNoOfTeams(copyFrom.getNoOfTeams());
		result.disciplines.addAll(copyFrom.getDisciplines().stream().map(d -> new DisciplineParticipantsSettings(d, copyFrom.getAgeClass())).collect(Collectors.toList()));
		return result;
	}
	
	public AgeClassDisciplines() {
		super();
	}
	
	/**
	 * super copies the age class and print states, and the id is then derived from that age class:
	 * an age class with id 7 gives getAgeClassId() 7, while a null age class leaves id at 0.
	 */
	public AgeClassDisciplines(AgeClassInfo copyFrom) {
		super(copyFrom);
		AgeClassType ageClass = getAgeClass();
		if (ageClass != null) {
			id = ageClass.getAgeClassId();
		}
	}


	public List<T> getDisciplines() {
		return disciplines;
	}
	/**
	 * True if any discipline reports missing results, and false for an empty list.
	 */
	@Schema(requiredMode = REQUIRED)
	public boolean isMissingResults() {
		for (LightDiscipline disc : disciplines) {
			if (disc.hasMissingResults()) {
				return true;
			}
		}
		return false;
	}
	public int getNoOfTeams() {
		return noOfTeams;
	}
	public void setNoOfTeams(int noOfTeams) {
		this.noOfTeams = noOfTeams;
	}

	public WettkampfModusEnum getMode() {
		return mode;
	}

	public void setMode(WettkampfModusEnum mode) {
		this.mode = mode;
	}

	/**
	 * Overridden so that id follows the new age class; passing null keeps the previous id instead
	 * of resetting it to 0.
	 */
	@Override
	public void setAgeClass(AgeClassType ageClass) {
		super.setAgeClass(ageClass);
		if (ageClass != null) {
			id = ageClass.getAgeClassId();
		}
	}

	public int getAgeClassId() {
		return id;
	}
	
	

}
