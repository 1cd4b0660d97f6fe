/*
 * Pairs a schedule id with an optional list of heat numbers.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class ScheduleHeatList {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Integer scheId;
  private List<Integer> heats;

  /**
   * The no-argument constructor leaves both fields null until the setters run.
   */
  public ScheduleHeatList() {}

  public ScheduleHeatList(Integer scheId) {
    this.scheId = scheId;
    // heats is null rather than an empty list, so readers must check for null.
    this.heats = null;
  }

  public Integer getScheId() {
    return scheId;
  }

  public void setScheId(Integer scheId) {
    this.scheId = scheId;
  }

  public List<Integer> getHeats() {
    return heats;
  }

  public void setHeats(List<Integer> heats) {
    this.heats = heats;
  }
}
