/*
 * Groups schedule items under one discipline place; the place is fixed at construction and the
 * item list starts empty.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplinePlaceLightType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class EnhancedDisciplinePlaceScheduleType {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplinePlaceLightType disciplinePlace;

    /**
     * No setter exists, so items are added through the list returned by getScheduleItems.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<EnhancedScheduleItemType> scheduleItems = new ArrayList<>();

    public EnhancedDisciplinePlaceScheduleType(DisciplinePlaceLightType disciplinePlace) {
        this.disciplinePlace = disciplinePlace;
    }

    public List<EnhancedScheduleItemType> getScheduleItems() {
        return scheduleItems;
    }

    public DisciplinePlaceLightType getDisciplinePlace() {
        return disciplinePlace;
    }
}
