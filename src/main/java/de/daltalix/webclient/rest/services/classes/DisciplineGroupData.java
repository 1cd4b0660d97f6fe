/*
 * Base for discipline group views: it copies only the start-recommended flag from the source,
 * stores a group id given separately, and holds participant constraints that subclasses set after
 * construction.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.DisciplineGroupInfoDataType;
import de.daltalix.daltalix.junior.IntegerConstraints;

import io.swagger.v3.oas.annotations.media.Schema;

@SuppressWarnings("serial")
public class DisciplineGroupData extends DisciplineGroupInfoDataType {
	@Schema(requiredMode = REQUIRED)
	private int disciplineGroupID;
	private IntegerConstraints participantConstraints;

	/**
	 * Only isStartRecommended is read from copyFrom, and the id comes from the argument, so the
	 * two need not match.
	 */
	public DisciplineGroupData(DisciplineGroupInfoDataType copyFrom, int id) {
		setStartRecommended(copyFrom.isStartRecommended());		
		this.disciplineGroupID = id;
	}
	DisciplineGroupData() {
	}

	public IntegerConstraints getParticipantConstraints() {
		return participantConstraints;
	}

	public void setParticipantConstraints(IntegerConstraints participantContraints) {
		this.participantConstraints = participantContraints;
	}

	public int getDisciplineGroupID() {
		return disciplineGroupID;
	}
}
