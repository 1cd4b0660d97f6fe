/*
 * Immutable map key for UI infos, made of an associated id and a key name. The static factories
 * build the name through ParticipantImportJTFO1_0, so lookups use the same key strings as the
 * stored infos. equals and hashCode both cover the id and the name, so InfoKey works as a HashMap
 * key.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.interfaces.jtfo.ParticipantImportJTFO1_0;

import java.util.Objects;

/**
 * Schlüssel einer UI-Info: zugehörige Id und Name des Eintrags
 */
public class InfoKey {
  private final int associatedId;
  private final String key;

  public InfoKey(int associatedId, String key) {
    this.associatedId = associatedId;
    this.key = key;
  }

  /**
   * Keyed directly by the team-alias constant, not through getNameKey.
   */
  public static InfoKey getAliasInfoKey(int teamId) {
    return new InfoKey(teamId, ParticipantImportJTFO1_0.UI_INFO_TEAM_ALIAS);
  }

  public static InfoKey getVLNameKey(int teamId) {
    // Both VL and coach keys go through getNameKey, so they differ only in the person constant
    // passed in.
    return getNameKey(teamId, ParticipantImportJTFO1_0.TEAM_RESPONSIBLE_PERSON);
  }

  public static InfoKey getBetreuerNameKey(int teamId) {
    return getNameKey(teamId, ParticipantImportJTFO1_0.TEAM_COACH);
  }

  /**
   * The same personKey gives different keys for the name and the contact info, so one person needs
   * two map entries.
   */
  public static InfoKey getNameKey(int associatedId, String personKey) {
    return new InfoKey(associatedId, ParticipantImportJTFO1_0.getNameUIKey(personKey));
  }

  public static InfoKey getContactInfoKey(int associatedId, String personKey) {
    return new InfoKey(associatedId, ParticipantImportJTFO1_0.getContactUIKey(personKey));
  }

  public int getAssociatedId() {
    return associatedId;
  }

  public String getKey() {
    return key;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal keys land in the same hash bucket.
    return Objects.hash(associatedId, key);
  }

  @Override
  public boolean equals(Object oth) {
    if (!(oth instanceof InfoKey)) {
      return false;
    }
    // Objects.equals also lets a null key name compare equal to another null key name without
    // failing.
    return associatedId == ((InfoKey) oth).associatedId && Objects.equals(key, ((InfoKey) oth).key);
  }
}
