/*
 * Copies the identifying fields of a SpecialParameterMapping and pairs them with a value supplied
 * by the caller. Only displayName lacks the required annotation.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class SpecialParameterBase {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String id;
  private String displayName;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<Integer> associatedAggregatorIds;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private int parameterIndex;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private SpecialParameterMapping.ParameterTypeEnum parameterType;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private double value;

  /**
   * Package-private. Leaves every field at its default: null references, 0 and 0.0.
   */
  SpecialParameterBase() {}

  public SpecialParameterBase(SpecialParameterMapping copyFrom, double value) {
    this.id = copyFrom.getId();
    this.displayName = copyFrom.getDisplayName();
    // The mapping supplies one aggregator id, and the list starts with exactly that one. Because
    // it is a mutable ArrayList returned by its getter, callers can append more.
    this.associatedAggregatorIds = new ArrayList<>();
    this.associatedAggregatorIds.add(copyFrom.getAssociatedAggregatorId());
    this.parameterIndex = copyFrom.getParameterIndex();
    this.parameterType = copyFrom.getParameterType();
    // The value comes from the caller, not from the mapping.
    this.value = value;
  }

  public double getValue() {
    return value;
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public List<Integer> getAssociatedAggregatorIds() {
    return associatedAggregatorIds;
  }

  public int getParameterIndex() {
    return parameterIndex;
  }

  public SpecialParameterMapping.ParameterTypeEnum getParameterType() {
    return parameterType;
  }
}
