/*
 * Pairs an athlete registration with the list of results assigned to it; both are fixed in the
 * constructor and only read afterwards.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteRegistrationType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class DisciplineResult {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private AthleteRegistrationType registration;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<AssignedResultType> results;  //multiple results can e.g. be registered for high jump

    /**
     * Stores both references as given, with no null or empty checks, so an empty results list
     * stays empty.
     */
    public DisciplineResult(List<AssignedResultType> results, AthleteRegistrationType registration) {
        this.results = results;
        this.registration = registration;
    }

    public List<AssignedResultType> getResults() {
        return results;
    }

    public AthleteRegistrationType getRegistration() {
        return registration;
    }
}
