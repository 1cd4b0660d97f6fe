/*
 * Builds a team registration view of a discipline group. It copies the group data and participant
 * constraints, and takes the female and male per-starter constraints from the group's first
 * discipline. Disciplines start empty and are appended one at a time through addDiscipline.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.IntegerConstraints;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class TeamRegistrationDisciplineGroup extends DisciplineGroupData {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<TeamRegistrationDiscipline> disciplines;
  private IntegerConstraints femaleParticipantConstraints, maleParticipantConstraints;

  {
    disciplines = new ArrayList<>();
  }

  public TeamRegistrationDisciplineGroup(DisciplineGroup copyFrom) {
    // The group's own id is passed to the copy constructor alongside the group.
    super(copyFrom, copyFrom.getDisciplineGroupID());
    setParticipantConstraints(copyFrom.getParticipantConstraints());
    // only the first discipline's participant constraints are taken over
    for (DisciplineType disc : copyFrom.getDisciplines()) {
      femaleParticipantConstraints = disc.getFemaleParticipantsPerStarter();
      maleParticipantConstraints = disc.getMaleParticipantsPerStarter();
      // Leaves after one pass. If the group has no disciplines, the body never runs and both
      // constraint fields stay null.
      break;
    }
  }

  /**
   * Package-private. Leaves both constraints null, and disciplines empty via the initializer.
   */
  TeamRegistrationDisciplineGroup() {}

  public List<TeamRegistrationDiscipline> getDisciplines() {
    return disciplines;
  }

  public void addDiscipline(TeamRegistrationDiscipline discipline) {
    disciplines.add(discipline);
  }

  public IntegerConstraints getFemaleParticipantConstraints() {
    return femaleParticipantConstraints;
  }

  public IntegerConstraints getMaleParticipantConstraints() {
    return maleParticipantConstraints;
  }
}
