/*
 * Holds the sub-team index shared by the relay types Relay and RelayId.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class RelayBase {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int subTeamIndex;

  /**
   * The no-argument constructor leaves subTeamIndex at 0. RelayId has no constructor of its own,
   * so it always goes through this one.
   */
  public RelayBase() {
  }

  public RelayBase(int subTeamIndex) {
    this.subTeamIndex = subTeamIndex;
  }

  public int getSubTeamIndex() {
    return subTeamIndex;
  }
}
