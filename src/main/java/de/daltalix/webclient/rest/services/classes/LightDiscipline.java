/*
 * Summarises one discipline for the client: its participant totals, the heat slots still missing
 * results and its print state. Alongside these it keeps per-squad participant counts, the squads
 * that appear in each heat, and per-squad starter counts by team, which are not serialized.
 * Callers fill the per-squad and per-heat data through the put and add methods and read them back
 * through lookups that return zero or false when nothing is recorded.
 */
package de.daltalix.webclient.rest.services.classes;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LightDiscipline {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DiscParticipantInfo participantInfo;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplineType discipline;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Set<HeatPos> missingResults = new HashSet<>();
    private PrintState printState;
    private Boolean allParticipantsAreRegisteredAutomatically;
    /**
     * Squad id to that squad's team and starter counts, filled by putSquadParticipantInfo.
     */
    private Map<Integer, DiscParticipantInfo> squadParticipantInfo = new HashMap<>();
    /**
     * Heat number to the set of squad ids seen in that heat, filled lazily by addHeatSquadInfo.
     */
    private Map<Integer, Set<Integer>> heatSquadInfo = new HashMap<>();

    /**
     * Left out of JSON output; it is read only through getNoOfStarters.
     */
    @JsonIgnore
    private Map<Integer, Map<Integer, Integer>> squadIdTeamIdStarterMap = new HashMap<>();

    public LightDiscipline(DisciplineType discipline, int noOfTeams, int noOfStarters, Boolean allParticipantsAreRegisteredAutomatically) {
        this.discipline = discipline;
        this.participantInfo = new DiscParticipantInfo(noOfTeams, noOfStarters);
        this.allParticipantsAreRegisteredAutomatically = allParticipantsAreRegisteredAutomatically;
    }

    /**
     * Copies the discipline reference, the totals into a new DiscParticipantInfo, the missing
     * slots, the print state and the automatic-registration flag. The per-squad info, heat-squad
     * info and starter maps start empty in the copy.
     */
    public LightDiscipline(LightDiscipline copyFrom) {
        this.discipline = copyFrom.getDiscipline();
        this.participantInfo = new DiscParticipantInfo(copyFrom.getParticipantInfo().getNoOfTeams(), copyFrom.getParticipantInfo().getNoOfStarters());
        this.missingResults.addAll(copyFrom.getMissingResults());
        this.printState = copyFrom.getPrintState();
        this.allParticipantsAreRegisteredAutomatically = copyFrom.getAllParticipantsAreRegisteredAutomatically();
    }

    public DiscParticipantInfo getParticipantInfo() {
        return participantInfo;
    }

    /**
     * An unknown squad yields a new (0, 0) info object, which is not stored in the map.
     */
    public DiscParticipantInfo getSquadParticipantInfo(Integer squadId) {
        DiscParticipantInfo discParticipantInfo = squadParticipantInfo.get(squadId);
        if (discParticipantInfo == null) {
            discParticipantInfo = new DiscParticipantInfo(0, 0);
        }
        return discParticipantInfo;
    }

    /**
     * Replaces any earlier counts and starter map for the same squad id.
     */
    public void putSquadParticipantInfo(Integer squadId, int noOfTeams, int noOfStarters, Map<Integer,Integer> teamIdStarterMap) {
        squadParticipantInfo.put(squadId, new DiscParticipantInfo(noOfTeams, noOfStarters));
        squadIdTeamIdStarterMap.put(squadId, teamIdStarterMap);
    }

    /**
     * Creates the heat's set on first use; adding the same squad to the same heat twice leaves one
     * entry.
     */
    public void addHeatSquadInfo(Integer heat, Integer squadId) {
        Set<Integer> squadIds = heatSquadInfo.get(heat);
        if (squadIds == null) {
            squadIds = new HashSet<>();
            heatSquadInfo.put(heat, squadIds);
        }
        squadIds.add(squadId);
    }

    /**
     * False both when the heat has never been recorded and when the squad is absent from it.
     */
    public boolean isSquadInHeatInfo(Integer heat, Integer squadId) {
        Set<Integer> squadIds = heatSquadInfo.get(heat);
        if (squadIds == null) {
            return false;
        } else {
            return squadIds.contains(squadId);
        }
    }

    public DisciplineType getDiscipline() {
        return discipline;
    }

    /**
     * Returns a new list sorted by HeatPos.compareTo, by heat number then position, because the
     * backing HashSet has no order.
     */
    public List<HeatPos> getMissingResults() {
        ArrayList<HeatPos> result = new ArrayList<>(missingResults);
        Collections.sort(result);
        return result;
    }

    public void addMissingResults(HeatPos heatNo) {
        missingResults.add(heatNo);
    }

    public boolean hasMissingResults() {
        return !missingResults.isEmpty();
    }

    public PrintState getPrintState() {
        return printState;
    }

    public void setPrintState(PrintState printState) {
        this.printState = printState;
    }

    public Boolean getAllParticipantsAreRegisteredAutomatically() {
        return allParticipantsAreRegisteredAutomatically;
    }

    /**
     * Returns 0 when either the squad has no starter map or the team has no entry in it, so
     * callers never receive null.
     */
    public Integer getNoOfStarters(Integer squadId, Integer teamId) {
        Map<Integer, Integer> discParticipantInfo = squadIdTeamIdStarterMap.get(squadId);
        if (discParticipantInfo == null) {
            return 0;
        } else {
            Integer noOfPart = discParticipantInfo.get(teamId);
            if (noOfPart == null) {
                return 0;
            } else {
                return noOfPart;
            }
        }
    }

}
