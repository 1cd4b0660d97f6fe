/*
 * Carries three Integer ids for a registration replacement: an old discipline, a new discipline
 * and a new participant. Nothing in the class assigns them, and each may be null.
 */
package de.daltalix.webclient.rest.services.classes;

public class RegistrationReplacementData {
  private Integer oldDisciplineId, newDisciplineId, newParticipantId;

  public Integer getOldDisciplineId() {
    return oldDisciplineId;
  }

  public Integer getNewDisciplineId() {
    return newDisciplineId;
  }

  public Integer getNewParticipantId() {
    return newParticipantId;
  }
}
