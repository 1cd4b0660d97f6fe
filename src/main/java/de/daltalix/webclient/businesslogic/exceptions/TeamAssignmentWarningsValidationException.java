/*
 * Checked exception that carries a list of team assignment warnings for callers to read through
 * getWarnings; it sets no message or cause, and stores the list as given.
 */
package de.daltalix.webclient.businesslogic.exceptions;

import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;

import java.util.List;

public class TeamAssignmentWarningsValidationException extends Exception {
    private static final long serialVersionUID = 1L;
    private List<TeamAssignmentWarningsType> warnings;

    public TeamAssignmentWarningsValidationException(List<TeamAssignmentWarningsType> warnings) {
        this.warnings = warnings;
    }

    public List<TeamAssignmentWarningsType> getWarnings() {
        return warnings;
    }
}
