/*
 * Response model for one discipline view: the places shown, result table, result type, lock state,
 * participants grouped by heat and lane, the places assigned to heats, the places still available,
 * two flags and a squad colour map. It has no logic of its own. Callers fill it through the
 * setters, and a serializer reads it through the getters. Every field has a Swagger @Schema
 * REQUIRED mark, so the generated API schema lists all of them as mandatory, although only the
 * squad colour map starts with a value.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplinePlaceLightType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.webclient.templates.ResultTypeType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisciplineHeats{

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<EnhancedPlaceOfDisciplineType> places;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private ResultTableType resultTableType;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private ResultTypeType resultType;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private LockType locked;

    /**
     * The setter stores the caller's list itself rather than a copy, so later edits to that list
     * are visible through getLanes.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<List<List<DisciplineParticipant>>> lanes;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<DisciplinePlaceLightType> placesOfHeats;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<PlaceOfDisciplineType> availablePlaces;

    /**
     * Primitive, so it reads false until setChangedSinceAutoDistribution is called.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private boolean changedSinceAutoDistribution;

    /**
     * Also false by default; like every field here it is only stored and returned, never derived
     * from the lanes.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private boolean inLanes;

    /**
     * Starts as an empty HashMap, so getSquadIdColorIndexMap returns a usable map before any
     * setter call; setSquadIdColorIndexMap replaces it wholesale and can also put null in its
     * place.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Map<Integer, Integer> squadIdColorIndexMap = new HashMap<>();

    public DisciplineHeats() {
    }

    public List<EnhancedPlaceOfDisciplineType> getPlaces() {
        return places;
    }

    public void setPlaces(List<EnhancedPlaceOfDisciplineType> places) {
        this.places = places;
    }

    public boolean isChangedSinceAutoDistribution() {
        return changedSinceAutoDistribution;
    }

    public void setChangedSinceAutoDistribution(boolean changedSinceAutoDistribution) {
        this.changedSinceAutoDistribution = changedSinceAutoDistribution;
    }

    public ResultTableType getResultTableType() {
        return resultTableType;
    }

    public void setResultTableType(ResultTableType resultTableType) {
        this.resultTableType = resultTableType;
    }

    public LockType getLocked() {
        return locked;
    }

    public void setLocked(LockType locked) {
        this.locked = locked;
    }

    //heats, lanes, participants
    public List<List<List<DisciplineParticipant>>> getLanes() {
        return lanes;
    }

    public void setLanes(List<List<List<DisciplineParticipant>>> lanes) {
        this.lanes = lanes;
    }

    public List<DisciplinePlaceLightType> getPlacesOfHeats() {
        return placesOfHeats;
    }

    public void setPlacesOfHeats(List<DisciplinePlaceLightType> placesOfHeats) {
        this.placesOfHeats = placesOfHeats;
    }

    public ResultTypeType getResultType() {
        return resultType;
    }

    public void setResultType(ResultTypeType resultType) {
        this.resultType = resultType;
    }

    public List<PlaceOfDisciplineType> getAvailablePlaces() {
        return availablePlaces;
    }

    public void setAvailablePlaces(List<PlaceOfDisciplineType> availablePlaces) {
        this.availablePlaces = availablePlaces;
    }

    public boolean isInLanes() {
        return inLanes;
    }

    public void setInLanes(boolean inLanes) {
        this.inLanes = inLanes;
    }

    public void setSquadIdColorIndexMap(Map<Integer, Integer> squadIdColorIndexMap) {
        this.squadIdColorIndexMap = squadIdColorIndexMap;
    }

    public Map<Integer, Integer> getSquadIdColorIndexMap() {
        return squadIdColorIndexMap;
    }
}
