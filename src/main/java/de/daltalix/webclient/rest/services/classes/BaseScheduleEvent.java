/*
 * Bean for a schedule event with a start time, an optional end time and an optional squad id. The
 * OpenAPI schema marks only start as required.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;

public class BaseScheduleEvent {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Date start;
  /**
   * May be null; nothing here checks that end is not before start.
   */
  private Date end;
  /**
   * An Integer so that an event without a squad keeps null instead of 0.
   */
  private Integer squadId;

  public Date getStart() {
    return start;
  }

  public void setStart(Date start) {
    this.start = start;
  }

  public Date getEnd() {
    return end;
  }

  public void setEnd(Date end) {
    this.end = end;
  }

  public Integer getSquadId() {
    return squadId;
  }

  public void setSquadId(Integer squadId) {
    this.squadId = squadId;
  }
}
