/*
 * Identifies a starter by an athlete or team id plus an optional sub-team index.
 */
package de.daltalix.webclient.rest.services.classes;

public class Starter {
  private int athleteOrTeamId;
  /**
   * Integer rather than int, so the absence of a sub-team can be shown by null.
   */
  private Integer subTeamIndex;

  public int getAthleteOrTeamId() {
    return athleteOrTeamId;
  }

  public void setAthleteOrTeamId(int athleteOrTeamId) {
    this.athleteOrTeamId = athleteOrTeamId;
  }

  public Integer getSubTeamIndex() {
    return subTeamIndex;
  }

  public void setSubTeamIndex(Integer subTeamIndex) {
    this.subTeamIndex = subTeamIndex;
  }
}
