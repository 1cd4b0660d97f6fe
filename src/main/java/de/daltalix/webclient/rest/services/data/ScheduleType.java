/*
 * Schedule modes; CompetitionInfo chooses ORDERED or SQUAD_ORDERED from UI infos, otherwise TIME.
 */
package de.daltalix.webclient.rest.services.data;

public enum ScheduleType {
  ORDERED, TIME, SQUAD_ORDERED
}
