/*
 * Wraps a CompetitionType with settings read from its UI key-value pairs. The constructor scans
 * the pairs once to choose the schedule type and the draft flag, then converts the same list into
 * a metadata map keyed by string. getMeta looks up one entry and returns it only when its value
 * has the requested class, and hasFilterPerRegion uses it for the regionFilterActive entry.
 */
package de.daltalix.webclient.rest.services.data;

import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CompetitionInfo {

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private CompetitionType competition;

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private ScheduleType scheduleType;

  // Metadata
  private Map<String, MetaData<?>> metaData;

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private boolean participantDraftState;

  public CompetitionInfo(CompetitionType competition, List<UiInfoKeyValuePair> uiinfos) {
    this.competition = competition;
    // Defaults to a TIME schedule and no draft state unless a matching key turns up in the loop
    // below.
    this.scheduleType = ScheduleType.TIME;
    this.participantDraftState=false;

    for (UiInfoKeyValuePair uiInfo : uiinfos) {
      String key = uiInfo.getKey().getKey();
      // Keys and values are compared ignoring case, so key "schedulemode" with value "orderonly"
      // gives ORDERED, while any other value keeps the current type; if the key appears twice, the
      // last recognised value wins.
      if ("ScheduleMode".equalsIgnoreCase(key)) {
        if ("OrderOnly".equalsIgnoreCase(uiInfo.getValue())) {
          scheduleType = ScheduleType.ORDERED;
        } else if ("SquadOrderOnly".equalsIgnoreCase(uiInfo.getValue())) {
          scheduleType = ScheduleType.SQUAD_ORDERED;
        }
      } else if ("Participants_Draft_State".equalsIgnoreCase(key)) {
        // Only the presence of the key counts; its value, even "false", is never read.
        participantDraftState=true;
      }
    }

    this.metaData = CompetitionImportLogic.uiInfosToMetadata(uiinfos);
  }

  public ScheduleType getScheduleType() {
    return scheduleType;
  }

  public CompetitionType getCompetition() {
    return competition;
  }

  /**
   * Returns null when the key is missing, when its value is null, or when the value's class is not
   * assignable to tokind; for example, a Boolean value requested as String gives null, and this
   * check is what makes the unchecked cast hold.
   */
  public <T> MetaData<T> getMeta(String key, Class<T> tokind) {
    MetaData<?> data = metaData.get(key);
    if (data == null) {
      return null;
    }
    Object value = data.getValue();
    if (value == null) {
      return null;
    }
    if (tokind.isAssignableFrom(value.getClass())) {
      return (MetaData<T>) data;
    } else {
      return null;
    }

  }

  /**
   * Copies the map values into a new list sorted by metadata id through MetaData.compareTo, so
   * changing the list leaves the map unchanged.
   */
  public List<MetaData> getMetaData() {
    ArrayList<MetaData> sorted = new ArrayList<>(this.metaData.values());
    Collections.sort(sorted);
    return sorted;
  }

  /**
   * False when the entry is missing, holds no Boolean, or is false.
   */
  public boolean hasFilterPerRegion() {
    MetaData<Boolean> meta = getMeta("regionFilterActive", Boolean.class);
    if (meta == null) {
      return false;
    }
    return Boolean.TRUE.equals(meta.getValue());
  }

  /**
   * true if the competition's ui infos contain the participant draft state entry.
   * @return true if the participant draft state is set -- false otherwise
   */
  public boolean isParticipantDraftState() {
    return participantDraftState;
  }

}
