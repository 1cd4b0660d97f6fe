package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class ScheduleSquadInfo {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Integer wkColorIndex;
  private Integer squadShadeIndex;
  private Integer squadOrderIndex;
  private String squadName;

  /**
   * Only the color index is set here; name, shade and order index stay null until their setters
   * are called.
   */
  public ScheduleSquadInfo(Integer wkIndex) {
    this.wkColorIndex = wkIndex;
  }

  public Integer getWkColorIndex() {
    return wkColorIndex;
  }

  public Integer getSquadShadeIndex() {
    return squadShadeIndex;
  }

  public void setSquadShadeIndex(Integer squadIndex) {
    this.squadShadeIndex = squadIndex;
  }

  public String getSquadName() {
    return squadName;
  }

  /**
   * @return The squad name followed by the squad order index, or only the order index if no squad
   *     name is set. Returns null if the squad order index is not known (even if a squad name is
   *     specified).
   */
  public String getFullSquadName() {
    if (squadOrderIndex == null) {
      return null;
    }
    if (squadName == null) {
      return String.valueOf(squadOrderIndex);
    }
    return squadName + " (" + squadOrderIndex + ")";
  }

  /**
   * Example: name "A", order 3 gives "A"; the full name would be "A (3)". No name gives "3". Order
   * index null gives null.
   */
  public String getShortSquadName() {
    if (squadOrderIndex == null) {
      return null;
    }
    if (squadName == null) {
      return String.valueOf(squadOrderIndex);
    }
    return squadName;
  }

  public void setSquadName(String squadName) {
    this.squadName = squadName;
  }

  public Integer getSquadOrderIndex() {
    return squadOrderIndex;
  }

  public void setSquadOrderIndex(Integer squadOrderIndex) {
    this.squadOrderIndex = squadOrderIndex;
  }
}
