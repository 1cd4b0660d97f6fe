/*
 * A relay that names its athletes by integer id instead of athlete objects. The id list starts
 * empty, and the getter returns it for in-place filling.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class RelayId extends RelayBase {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<Integer> athleteIds = new ArrayList<>();

  public List<Integer> getAthleteIds() {
    return athleteIds;
  }
}
