/*
 * Groups the relays of one discipline with the athletes not yet placed in any relay. Both lists
 * start empty and are exposed as live lists, so callers fill them through the getters. The
 * discipline name is the only field with a setter.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AthleteType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class RelayRegistrations {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<Relay> relays = new ArrayList<>();
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<AthleteType> unassignedParticipants = new ArrayList<>();
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String disciplineName;

  public List<Relay> getRelays() {
    return relays;
  }

  public List<AthleteType> getUnassignedParticipants() {
    return unassignedParticipants;
  }

  public String getDisciplineName() {
    return disciplineName;
  }

  public void setDisciplineName(String disciplineName) {
    this.disciplineName = disciplineName;
  }
}
