/*
 * Holds one schedule item id and the discipline places belonging to it; the id is fixed at
 * construction and may be null, being an Integer.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class EnhancedScheduleItemType {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Integer scheduleItemId;

    /**
     * Starts empty and has no setter, so callers add places through getDisciplinePlaces.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<EnhancedPlaceOfDisciplineType> disciplinePlaces = new ArrayList<>();

    public EnhancedScheduleItemType(Integer scheduleItemId) {
        this.scheduleItemId = scheduleItemId;
    }

    public List<EnhancedPlaceOfDisciplineType> getDisciplinePlaces() {
        return disciplinePlaces;
    }

    public Integer getScheduleItemId() {
        return scheduleItemId;
    }
}
