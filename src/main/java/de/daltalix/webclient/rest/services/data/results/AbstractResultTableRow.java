/*
 * One row of a result table: the results of one athlete or team grouped by mapping id, where a
 * mapping may hold several attempts. The table sets the athlete record and the region later. The
 * constructor stores the first result and addResult appends the rest. getResultsWithDisplayName
 * hands out a sorted copy, so callers can take its first entry as the leading result.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.rest.exceptions.APJRestException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractResultTableRow<S> {
    private S abstractAthlete;
    /**
     * Mapping id to every DisciplineResult added for it, kept in insertion order.
     */
    private Map<String, Collection<DisciplineResult>> results;
    private GeoRegion geoRegion;

    public AbstractResultTableRow(String mappingId, AssignedResultType result, String displayName, int resultProviderId,
            int orderIndex) {
        results = new HashMap<>();
        addResult(mappingId, result, displayName, resultProviderId, orderIndex);
    }

    public void addResult(String mappingId, AssignedResultType result, String displayName, int resultProviderId,
            int orderIndex) {
        results.computeIfAbsent(mappingId, s -> new ArrayList<>())
                .add(new DisciplineResult(result, resultProviderId, displayName, orderIndex));
    }

    /**
     * Null when nothing was added for the mapping. Otherwise sorted by order index, display name,
     * provider id and attempt; editing the returned list leaves the row untouched.
     */
    public List<DisciplineResult> getResultsWithDisplayName(String mappingId) {
        Collection<DisciplineResult> attempts = this.results.get(mappingId);
        if (attempts == null) {
            return null;
        }
        List<DisciplineResult> results = new ArrayList<>(attempts);
        Collections.sort(results);
        return results;
    }

    protected Map<String, Collection<DisciplineResult>> getResults() {
        return results;
    }

    public S getAbstractAthlete() {
        return abstractAthlete;
    }

    /**
     * Subclasses look up their record in the map and store it through setAbstractAthlete.
     */
    public abstract void setAbstractAthleteFromMap(Map<Object, S> abstractAthleteMap) throws APJRestException;

    protected void setAbstractAthlete(S abstractAthlete) {
        this.abstractAthlete = abstractAthlete;
    }

    public GeoRegion getGeoRegion() {
        return geoRegion;
    }

    public void setRegion(GeoRegion geoRegion) {
        this.geoRegion = geoRegion;
    }
}
