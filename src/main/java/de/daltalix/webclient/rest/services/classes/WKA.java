/*
 * Bean for a named entry with an optional index; the OpenAPI schema marks only the name as
 * required.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class WKA {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String name;
  /**
   * An Integer, so a missing index stays null instead of 0.
   */
  private Integer index;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }
}
