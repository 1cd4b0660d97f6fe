/*
 * Pairs an athlete with its metadata, which is built from the UI key-value pairs by
 * CompetitionImportLogic.uiInfosToMetadata when the object is constructed.
 */
package de.daltalix.webclient.rest.services.data;

import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;

public class AthleteInfo {
  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private AthleteType athlete;

  private Map<String, MetaData<?>> metaData;

  /**
   * Package-private no-argument constructor; it leaves both athlete and metaData null.
   */
  AthleteInfo() {
    // Constructor for REST Service
  }

  public AthleteInfo(AthleteType athlete, List<UiInfoKeyValuePair> uiInfos) {
    this.athlete = athlete;
    this.metaData = CompetitionImportLogic.uiInfosToMetadata(uiInfos);
  }
  
  
  public AthleteType getAthlete() {
    return athlete;
  }


  public Map<String, MetaData<?>> getMetaData() {
    return metaData;
  }

}
