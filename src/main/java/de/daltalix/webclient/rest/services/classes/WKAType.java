/*
 * Bean for a WKA type with id, name, optional colour and lists of its WKA entries and schedule
 * events. The list getters create empty lists on first access, so callers add to what they return
 * instead of setting lists.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class WKAType {
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String id;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String name;
  private String color;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<WKA> wkas;
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private List<ScheduleEvent> events;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public List<WKA> getWkas() {
    // Lazy creation means this getter never returns null; with no setter, filling the list happens
    // by adding to the returned list.
    if (wkas == null) {
      wkas = new ArrayList<>();
    }
    return wkas;
  }

  public List<ScheduleEvent> getEvents() {
    if (events == null) {
      // Lazily created like wkas, so an unread events list stays null until the first call.
      events = new ArrayList<>();
    }
    return events;
  }
}
