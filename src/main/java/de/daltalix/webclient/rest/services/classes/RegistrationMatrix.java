/*
 * Combines team registration discipline groups with the registered participants for a registration
 * overview.
 */
package de.daltalix.webclient.rest.services.classes;

import java.util.ArrayList;
import java.util.List;

public class RegistrationMatrix {

    /**
     * Starts as an empty list and grows through addDisciplineGroup; participants, by contrast,
     * stays null until setParticipants is called.
     */
    private List<TeamRegistrationDisciplineGroup> disciplineGroups = new ArrayList<>();
    private List<RegisteredParticipant> participants;

    public RegistrationMatrix() {
    }

    public List<TeamRegistrationDisciplineGroup> getDisciplineGroups() {
        return disciplineGroups;
    }

    public void addDisciplineGroup(TeamRegistrationDisciplineGroup disciplineGroup) {
        this.disciplineGroups.add(disciplineGroup);
    }

    public List<RegisteredParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<RegisteredParticipant> participants) {
        this.participants = participants;
    }

}
