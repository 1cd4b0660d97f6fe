/*
 * Pairs a team with an alias name. Only the team is marked required, so aliasName may be null.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.TeamType;

import io.swagger.v3.oas.annotations.media.Schema;

public class TeamWithAlias {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private TeamType team;
  private String aliasName;

  public TeamWithAlias(TeamType team, String aliasName) {
    this.team = team;
    this.aliasName = aliasName;
  }

  public TeamType getTeam() {
    return team;
  }

  public String getAliasName() {
    return aliasName;
  }
}
