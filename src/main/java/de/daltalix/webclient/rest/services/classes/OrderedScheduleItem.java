/*
 * Wraps one schedule item with a position in the ordering, a WKAType and per-discipline
 * participant data for the response. It also records the ids of disciplines still missing results.
 * That list is exposed only after setTransferMissingResults(true). Two flags stay server-side and
 * are left out of JSON.
 */
package de.daltalix.webclient.rest.services.classes;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.daltalix.daltalix.junior.ScheduleItemType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderedScheduleItem {
    
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int orderNumber;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private ScheduleItemType scheduleItem;
    private Set<Integer> missingResultsDiscIds = new HashSet<>();
    private Map<Integer, DiscParticipantInfo> discIdParticipantsMap = new HashMap<>();
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private WKAType wkaType;

    /**
     * Fixed at construction and excluded from JSON; callers query it through hasParticipants().
     */
    @JsonIgnore
    private boolean hasParticipants;
    /**
     * Controls whether getMissingResultsDiscIds returns the ids or null; false by default.
     */
    @JsonIgnore
    private boolean transferMissingResults = false;
    
    public OrderedScheduleItem(ScheduleItemType scheduleItem, WKAType wkaType, boolean hasParticipants) {
        // -1 marks the item as not yet ordered until setOrderNumber is called.
        this.orderNumber = -1;
        this.scheduleItem = scheduleItem;
        this.wkaType = wkaType;
        this.hasParticipants = hasParticipants;
    }
    
    public int getOrderNumber() {
        return orderNumber;
    }
    
    public ScheduleItemType getScheduleItem() {
        return scheduleItem;
    }

    public WKAType getWkaType() {
        return wkaType;
    }

    public boolean hasParticipants() {
        return hasParticipants;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }
         
    public void addMissingResult(int discId) {
        missingResultsDiscIds.add(discId);
    }

    public void setTransferMissingResults(boolean transferMissingResults) {
        this.transferMissingResults = transferMissingResults;
    }

    /**
     * Returns null while transfer is off, so the ids are left out of the response; otherwise it
     * returns a new list whose order follows the HashSet and is not sorted.
     */
    public List<Integer> getMissingResultsDiscIds() {
        if (!transferMissingResults) {
            return null;
        } else {
            return new ArrayList<>(missingResultsDiscIds);
        }
    }
    
    /**
     * Looks at the recorded ids directly, so it reports missing results even while transfer is
     * off.
     */
    public boolean hasMissingResults() {
        return !missingResultsDiscIds.isEmpty();
    }

    /**
     * One entry per discipline id; a repeated id replaces the earlier info.
     */
    public void addDiscPlaceParticipantsInfo(int discId, DiscParticipantInfo discParticipantInfo) {
        discIdParticipantsMap.put(discId, discParticipantInfo);
    }

    public Map<Integer, DiscParticipantInfo> getDiscIdParticipantsMap() {
        return discIdParticipantsMap;
    }

}
