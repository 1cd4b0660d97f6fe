/*
 * Bean carrying one hash string that the OpenAPI schema marks as required.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class Hashobject {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String hash;

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }
}
