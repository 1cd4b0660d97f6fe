/*
 * One discipline column of a team registration matrix. It holds the discipline, its column index
 * and the per-sub-team registrations.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class TeamRegistrationDiscipline {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private DisciplineType discipline;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int matrixColIndex;
  /**
   * Not marked required, and the constructor stores whatever it is given, so it may be null.
   */
  private List<TeamRegistration> teamRegistrations;

  /**
   * The column index comes last here but is declared second, so check the argument order when
   * calling.
   */
  public TeamRegistrationDiscipline(
      DisciplineType discipline, List<TeamRegistration> teamRegistrations, int matrixColIndex) {
    this.discipline = discipline;
    this.teamRegistrations = teamRegistrations;
    this.matrixColIndex = matrixColIndex;
  }

  public DisciplineType getDiscipline() {
    return discipline;
  }

  public List<TeamRegistration> getTeamRegistrations() {
    return teamRegistrations;
  }

  public int getMatrixColIndex() {
    return matrixColIndex;
  }
}
