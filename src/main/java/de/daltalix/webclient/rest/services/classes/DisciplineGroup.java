/*
 * Constructed like DisciplineExtGroup, but holds plain DisciplineType entries: the id,
 * start-recommended flag and first discipline's constraints come from the source, while the
 * discipline list starts empty and is filled through addDiscipline.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")

public class DisciplineGroup extends DisciplineGroupData {

	@Schema(requiredMode = REQUIRED)
	private List<DisciplineType> disciplines = new ArrayList<>();

	/**
	 * A source without disciplines leaves participantConstraints null.
	 */
	public DisciplineGroup(DisciplineGroupType copyFrom) {
		super(copyFrom, copyFrom.getDisciplineGroupId());
		// constraints are taken from the first discipline only
		for (DisciplineType disc : copyFrom.getDisciplines()) {
			setParticipantConstraints(disc.getTeamParticipantsConstraints());
			break;
		}					
	}

	DisciplineGroup() {
	}
	

	public List<DisciplineType> getDisciplines() {
		return disciplines;
	}

	public void addDiscipline(DisciplineType discipline) {
		disciplines.add(discipline);
	}

}
