/*
 * UI view of a result that copies type and info from a ResultType and carries time, distance and
 * rank as strings, plus changed, sending and error flags. The strings start empty and the flags
 * false, and all of them are exposed only through getters.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.ResultValueType;

import io.swagger.v3.oas.annotations.media.Schema;

public class UiResultType {

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String timeInSeconds = "";

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String distanceInMeter = "";

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String rank = "";

  private ResultValueType type;

  private ResultInfo info;

  private boolean changed = false;

  private boolean sending = false;

  private boolean error = false;

  /**
   * Reads only type and info from the result; a null result throws a NullPointerException here.
   */
  public UiResultType(ResultType result) {
    type = result.getType();
    info = result.getInfo();

  }

  public String getTimeInSeconds() {
    return timeInSeconds;
  }

  public String getDistanceInMeter() {
    return distanceInMeter;
  }

  public String getRank() {
    return rank;
  }

  public ResultValueType getType() {
    return type;
  }

  public ResultInfo getInfo() {
    return info;
  }
  
  public boolean isChanged() {
    return changed;
  }
  
  public boolean isSending() {
    return sending;
  }

  public boolean isError() {
    return error;
  }
  
  
}
