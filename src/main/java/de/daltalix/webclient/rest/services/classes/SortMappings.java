/*
 * Five maps, each from an element key to an Integer used for sorting. Each starts empty, and its
 * getter returns the live map for callers to fill.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains mappings for all elements that need to be sorted. Which element is always determined by
 * the key in the map.
 */
public class SortMappings {
  /**
   * Key is an age class id.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<Integer, Integer> ageClassIdSortMapping = new HashMap<>();
  /**
   * Key is a discipline id.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<Integer, Integer> disciplineIdSortMapping = new HashMap<>();
  /**
   * The only map keyed by a String, the WKA type.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<String, Integer> wkaTypeSortMapping = new HashMap<>();
  /**
   * Key is a WKA id.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<Integer, Integer> wkaSortMapping = new HashMap<>();
  /**
   * Key is a squad id.
   */
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private Map<Integer, Integer> squadIdSortMapping = new HashMap<>();

  public Map<Integer, Integer> getAgeClassIdSortMapping() {
    return ageClassIdSortMapping;
  }

  public Map<Integer, Integer> getDisciplineIdSortMapping() {
    return disciplineIdSortMapping;
  }

  public Map<String, Integer> getWkaTypeSortMapping() {
    return wkaTypeSortMapping;
  }

  public Map<Integer, Integer> getWkaSortMapping() {
    return wkaSortMapping;
  }

  public Map<Integer, Integer> getSquadIdSortMapping() {
    return squadIdSortMapping;
  }
}
