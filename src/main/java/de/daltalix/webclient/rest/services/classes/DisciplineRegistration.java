/*
 * Holds the outcome of registering for a discipline: an assigned flag, a result text and relay
 * team assignment info.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.TeamAssignmentType;

public class DisciplineRegistration {
    private Boolean assigned;
    private String registrationResult;
    private TeamAssignmentType relayInfo;

    /**
     * Returns the boxed field, which is null until setAssigned is called; the setter takes a
     * primitive, so null cannot be set back.
     */
    public Boolean isAssigned() {
        return assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public String getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(String registrationResult) {
        this.registrationResult = registrationResult;
    }

    public TeamAssignmentType getRelayInfo() {
        return relayInfo;
    }

    public void setRelayInfo(TeamAssignmentType relayInfo) {
        this.relayInfo = relayInfo;
    }
}
