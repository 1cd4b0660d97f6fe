/*
 * A full schedule entry for the UI. It extends SimpleScheduleEvent with an id, title, optional
 * color, optional squad and age class data, participant info and linked item ids. It does not
 * override equals or hashCode, so two events with the same discipline id and squad id are equal
 * even when their id or title differ.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class ScheduleEvent extends SimpleScheduleEvent {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int id;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String title;
  /**
   * Nullable, unlike id and title, which are marked required.
   */
  private Integer colorIndex;
  private ScheduleSquadInfo squadInfo;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private DiscParticipantInfo participantInfo;
  private Integer ageClassId;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<Integer> linkedItemIds;

  {
    linkedItemIds = new ArrayList<>();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Integer getColorIndex() {
    return colorIndex;
  }

  public void setColorIndex(Integer colorIndex) {
    this.colorIndex = colorIndex;
  }

  public DiscParticipantInfo getParticipantInfo() {
    return participantInfo;
  }

  public void setParticipantInfo(DiscParticipantInfo participantInfo) {
    this.participantInfo = participantInfo;
  }

  public ScheduleSquadInfo getSquadInfo() {
    return squadInfo;
  }

  public void setSquadInfo(ScheduleSquadInfo squadInfo) {
    this.squadInfo = squadInfo;
  }

  /**
   * Unboxes the nullable Integer field, so call this only after setAgeClassId has given it a
   * value.
   */
  public int getAgeClassId() {
    return ageClassId;
  }

  public void setAgeClassId(int ageClassId) {
    this.ageClassId = ageClassId;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public List<Integer> getLinkedItemIds() {
    return linkedItemIds;
  }

  /**
   * Replaces the list reference itself, so a null passed here makes getLinkedItemIds return null.
   */
  public void setLinkedItemIds(List<Integer> linkedItemIds) {
    this.linkedItemIds = linkedItemIds;
  }
}
