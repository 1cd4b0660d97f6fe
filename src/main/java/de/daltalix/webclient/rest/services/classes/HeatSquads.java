/*
 * Collects the squads assigned to one heat, keyed by squad id. A caller adds squads and may then
 * prune them with filterSquads before reading the sorted list. Instances order by heat number
 * alone.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.webclient.rest.services.common.CommonMethods;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HeatSquads implements Comparable<HeatSquads> {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int heatNo;

    /**
     * Keyed by id, so adding the same id twice keeps only the later squad.
     */
    private Map<Integer, SquadInfoDataType> squadIdSquadsMap;

    public HeatSquads(int heatNo) {
        this.heatNo = heatNo;
        squadIdSquadsMap = new HashMap<>();
    }

    public void addSquad(int id, SquadInfoDataType squad) {
        squadIdSquadsMap.put(id, squad);
    }

    public int getHeatNo() {
        return heatNo;
    }

    /**
     * Returns a fresh list sorted with CommonMethods.compareSquads, so sorting or editing it
     * leaves the internal map unchanged.
     */
    public List<SquadInfoDataType> getAssignedSquads() {
        List<SquadInfoDataType> assignedSquads = new ArrayList<>(squadIdSquadsMap.values());
        assignedSquads.sort((s1, s2) -> CommonMethods.compareSquads(s1, s2));
        return assignedSquads;
    }

    @Override
    public int compareTo(HeatSquads o) {
        return Integer.compare(getHeatNo(), o.getHeatNo());
    }

    /**
     * Removes every squad whose id is not in squadIds, going through the entry iterator so the map
     * can be changed during the loop; an empty set removes all squads.
     */
    public void filterSquads(Set<Integer> squadIds) {
        Iterator<Map.Entry<Integer,SquadInfoDataType>> iterator = squadIdSquadsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer,SquadInfoDataType> item = iterator.next();
            if (!squadIds.contains(item.getKey())) {
                iterator.remove();
            }
        }
    }

}
