/*
 * Schedule settings: a required disabled flag plus optional start and end times. The class has
 * only getters.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.datatype.XMLGregorianCalendar;

public class ScheduleSettings {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean scheduleDisabled;
  /**
   * Not marked required, so either bound may be null.
   */
  private XMLGregorianCalendar scheduleStart, scheduleEnd;

  public boolean isScheduleDisabled() {
    return scheduleDisabled;
  }

  public XMLGregorianCalendar getScheduleStart() {
    return scheduleStart;
  }

  public XMLGregorianCalendar getScheduleEnd() {
    return scheduleEnd;
  }
}
