/*
 * Carries an athlete id with a list of registration id entries, exposing getters only.
 */
package de.daltalix.webclient.rest.services.classes;

import java.util.List;

public class RegisteredParticipantIds {

    private int athleteId;
    private List<DisciplineRegistrationId> registrations;

    public RegisteredParticipantIds() {
    }

    public int getAthleteId() {
        return athleteId;
    }

    public List<DisciplineRegistrationId> getRegistrations() {
        return registrations;
    }
}
