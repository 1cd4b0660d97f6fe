/*
 * Row for a single athlete that finds its athlete from the athlete id on one of its stored
 * results.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.util.Map;

public class AthleteResultTableRow extends AbstractResultTableRow<AthleteType> {

    public AthleteResultTableRow(String mappingId, AssignedResultType result, String displayName, int resultProviderId,
            int orderIndex) {
        super(mappingId, result, displayName, resultProviderId, orderIndex);
        setAbstractAthlete(null);
    }

    @Override
    public void setAbstractAthleteFromMap(Map<Object, AthleteType> athletes) throws APJRestException {
        // Any stored result serves, since rows are keyed by athlete id and all results here carry
        // the same id. An id absent from the map raises RESULT_TABLE_ATHLETE_NOT_FOUND.
        setAbstractAthlete(athletes.get(getResults().entrySet().iterator().next().getValue().iterator().next().getResult().getAthleteId()));
        if (getAbstractAthlete() == null) {
            throw new APJRestException(KnownWebClientExceptions.RESULT_TABLE_ATHLETE_NOT_FOUND);
        }
    }
}
