/*
 * Carries one order index; the schema marks it required, yet the Integer field stays null when
 * unset.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

public class OrderIndexObject {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Integer orderIndex;

  public Integer getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(Integer orderIndex) {
    this.orderIndex = orderIndex;
  }
}
