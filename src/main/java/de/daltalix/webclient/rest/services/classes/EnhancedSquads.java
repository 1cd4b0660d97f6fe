/*
 * Bundles a squad list, a map from age class id to a color value and a list of duplicate
 * custom-name entries into one schema-annotated response object. The constructor stores all three
 * as they are passed in. The per-team participant map starts empty and is filled afterwards
 * through addTeamParticipants.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.SquadType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnhancedSquads {

    private Map<Integer, Integer> ageClassIdColorMap;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Map<Integer, Integer> teamIdParticipantsMap = new HashMap<>();
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<SquadType> squads;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<DuplicateSquadCustomNamesType> duplicateSquadCustomNames;

    public EnhancedSquads(List<SquadType> squads, Map<Integer, Integer> ageClassIdColorMap, List<DuplicateSquadCustomNamesType> duplicateSquadCustomNames) {
        this.squads = squads;
        this.ageClassIdColorMap = ageClassIdColorMap;
        this.duplicateSquadCustomNames = duplicateSquadCustomNames;
    }

    public Map<Integer, Integer> getAgeClassIdColorMap() {
        return ageClassIdColorMap;
    }

    public List<SquadType> getSquads() {
        return squads;
    }

    /**
     * Keyed by team id, so a second call for the same team replaces the earlier count instead of
     * adding to it.
     */
    public void addTeamParticipants(int teamId, int noOfParticipants) {
        teamIdParticipantsMap.put(teamId, noOfParticipants);
    }

    public Map<Integer, Integer> getTeamIdParticipantsMap() {
        return teamIdParticipantsMap;
    }

    public List<DuplicateSquadCustomNamesType> getDuplicateSquadCustomNames() {
        return duplicateSquadCustomNames;
    }
}
