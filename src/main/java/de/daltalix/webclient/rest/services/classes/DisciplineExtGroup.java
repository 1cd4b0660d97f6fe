/*
 * Builds a group from a DisciplineGroupType, keeping the source's start-recommended flag, its id
 * and its first discipline's constraints, and then holds Discipline objects that callers add. From
 * those disciplines it derives a common print state and a missing-results flag.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")

public class DisciplineExtGroup extends DisciplineGroupData {

	@Schema(requiredMode = REQUIRED)
	private List<Discipline> disciplines = new ArrayList<>();

	/**
	 * The source's disciplines are only read for constraints; this list starts empty and is filled
	 * through addDiscipline, and a source without disciplines leaves the constraints null.
	 */
	public DisciplineExtGroup(DisciplineGroupType copyFrom) {
		super(copyFrom, copyFrom.getDisciplineGroupId());
		// constraints are taken from the first discipline only
		for (DisciplineType disc : copyFrom.getDisciplines()) {
			setParticipantConstraints(disc.getTeamParticipantsConstraints());
			break;
		}					
	}
	
	DisciplineExtGroup() {
	}
		
	public List<Discipline> getDisciplines() {
		return disciplines;
	}

	public void addDiscipline(Discipline discipline) {
		disciplines.add(discipline);
	}
	
	/**
	 * Returns the print state shared by all disciplines, or null when they differ or the list is
	 * empty: A, A gives A and A, A, B gives null. A null first state is passed over as reference,
	 * so null, A gives A, while A, null gives null.
	 */
	public PrintState getPrintState() {
		PrintState result = null;
		for (Discipline disc : getDisciplines()) {
			if (result == null) {
				result = disc.getPrintState();
			} else {
				if (!result.equals(disc.getPrintState())) {
					return null;
				}
			}
		}
		return result;
	}
	
	/**
	 * True if any discipline reports missing results, and false when none were added.
	 */
	@Schema(requiredMode = REQUIRED)
	public boolean isMissingResults() {
		for (LightDiscipline disc : getDisciplines()) {
			if (disc.hasMissingResults()) {
				return true;
			}
		}
		return false;
	}
}
