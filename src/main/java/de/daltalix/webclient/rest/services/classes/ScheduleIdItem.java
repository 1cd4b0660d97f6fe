/*
 * Holds a schedule item id with its discipline place map ids. Both may be null, since nothing in
 * the class sets them.
 */
package de.daltalix.webclient.rest.services.classes;

import java.util.List;

public class ScheduleIdItem {

  private Integer scheduleItemId;
  private List<Integer> disciplinePlaceMapIds;

  public Integer getScheduleItemId() {
    return scheduleItemId;
  }

  public List<Integer> getDisciplinePlaceMapIds() {
    return disciplinePlaceMapIds;
  }
}
