/*
 * A relay with full athlete objects, built from a sub-team index.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AthleteType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class Relay extends RelayBase {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<AthleteType> athletes = new ArrayList<>();

  /**
   * The index is stored by RelayBase. The athletes list starts empty, and the getter returns the
   * live list for callers to fill.
   */
  public Relay(int subTeamIndex) {
    super(subTeamIndex);
  }

  public List<AthleteType> getAthletes() {
    return athletes;
  }
}
