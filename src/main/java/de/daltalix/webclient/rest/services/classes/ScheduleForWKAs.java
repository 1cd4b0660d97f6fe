/*
 * Bundles the WKA types with the schedule's disabled flag and its start and end times, all fixed
 * at construction. Only getters follow, so the values cannot be changed after the constructor
 * runs.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class ScheduleForWKAs {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<WKAType> wkaTypes;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean scheduleDisabled;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private XMLGregorianCalendar scheduleStartTime, scheduleEndTime;

  /**
   * Stores the list reference as given, so later changes to the caller's list show up here.
   */
  public ScheduleForWKAs(
          List<WKAType> wkaTypes,
          boolean scheduleDisabled,
          XMLGregorianCalendar scheduleStartTime,
          XMLGregorianCalendar scheduleEndTime) {
    this.wkaTypes = wkaTypes;
    this.scheduleDisabled = scheduleDisabled;
    this.scheduleStartTime = scheduleStartTime;
    this.scheduleEndTime = scheduleEndTime;
  }

  public List<WKAType> getWkaTypes() {
    return wkaTypes;
  }

  public boolean isScheduleDisabled() {
    return scheduleDisabled;
  }

  public XMLGregorianCalendar getScheduleStartTime() {
    return scheduleStartTime;
  }

  public XMLGregorianCalendar getScheduleEndTime() {
    return scheduleEndTime;
  }
}
