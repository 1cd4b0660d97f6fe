/*
 * A schedule event keyed by discipline id and squad id. Equality and hashing use only these two
 * values, so the optional WKA list and all subclass fields are ignored.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimpleScheduleEvent extends BaseScheduleEvent {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int disciplineId;
  private List<Integer> wkas;

  /**
   * Lazily creates the list, so this getter never returns null even after setWkas(null).
   */
  public List<Integer> getWkas() {
    if (wkas == null) {
      wkas = new ArrayList<>();
    }
    return wkas;
  }

  public void setWkas(List<Integer> wkas) {
    this.wkas = wkas;
  }

  public int getDisciplineId() {
    return disciplineId;
  }

  public void setDisciplineId(int disciplineId) {
    this.disciplineId = disciplineId;
  }

  @Override
  public int hashCode() {
    // With discipline 5 and squad 3 the hash is 5 ^ 3 = 6. With no squad it is just 5. Equal
    // events always share a hash.
    Integer squadId = getSquadId();
    if (squadId == null) {
      return getDisciplineId();
    } else {
      return getDisciplineId() ^ squadId;
    }
  }

  @Override
  public boolean equals(Object oth) {
    // instanceof accepts subclasses, so a ScheduleEvent can equal a plain SimpleScheduleEvent with
    // the same ids.
    if (!(oth instanceof SimpleScheduleEvent)) {
      return false;
    }
    return (getDisciplineId() == ((SimpleScheduleEvent) oth).getDisciplineId()
        && Objects.equals(getSquadId(), ((SimpleScheduleEvent) oth).getSquadId()));
  }
}
