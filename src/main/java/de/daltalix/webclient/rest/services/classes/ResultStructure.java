package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.ResultType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Defines the UI structure for a result. The original result is kept alongside its UI
 * representation and is not modified here.
 */
public class ResultStructure {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private final ResultType originalResult;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private final UiResultType result;

  /**
   * originalResult keeps the very instance passed in, not a copy. The UI form is built from that
   * same instance.
   */
  public ResultStructure(ResultType result) {
    this.result = new UiResultType(result);
    this.originalResult = result;
  }

  public ResultType getOriginalResult() {
    return originalResult;
  }

  public UiResultType getResult() {
    return result;
  }
}
