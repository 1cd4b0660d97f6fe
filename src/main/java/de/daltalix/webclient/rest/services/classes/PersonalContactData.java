/*
 * Read-only bundle of one person's name, phone and mail, built by the factory fromUiInfo out of a
 * map of UI infos. The factory looks up the name key and the contact key for the given person and
 * team, then splits phone and mail out of the single contact string.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.interfaces.jtfo.ParticipantImportJTFO1_0;

import java.util.Map;

/**
 * Name und Kontaktdaten einer Person (z.B. Betreuer oder Verantwortlicher einer Mannschaft), aus den UI-Infos gelesen
 */
public class PersonalContactData {
  private String name;
  private String phone;
  private String mail;

  public static PersonalContactData fromUiInfo(String personKey, int teamId, Map<InfoKey, String> uiInfos) {
    String name = uiInfos.get(InfoKey.getNameKey(teamId, personKey));
    String contactData = uiInfos.get(InfoKey.getContactInfoKey(teamId, personKey));
    // A person with neither entry yields null instead of an empty object, so callers must check
    // for null.
    if (name == null && contactData == null) {
      return null;
    }
    PersonalContactData result = new PersonalContactData();
    result.name = name;
    // Phone and mail both come from the one contact string; when only the name exists, contactData
    // is null here.
    result.phone = ParticipantImportJTFO1_0.getPersonPhone(contactData);
    result.mail = ParticipantImportJTFO1_0.getPersonMail(contactData);
    return result;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public String getMail() {
    return mail;
  }
}
