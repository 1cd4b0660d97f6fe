/*
 * Pairs a sub-team index with its registration result string. Both are fixed at construction.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class TeamRegistration {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int subTeamIndex;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String registrationResult;

  public TeamRegistration(int subTeamIndex, String registrationResult) {
    this.subTeamIndex = subTeamIndex;
    this.registrationResult = registrationResult;
  }

  public int getSubTeamIndex() {
    return subTeamIndex;
  }

  public String getRegistrationResult() {
    return registrationResult;
  }
}
