/*
 * Pairs the ordered schedule item list with the discipline places that may be chosen, plus
 * optional sort mappings set after construction.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.PlaceOfDisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class OrderedScheduleItems {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<OrderedScheduleItem> scheduleItems;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<PlaceOfDisciplineType> possibleDisciplinePlaces;
    /**
     * Not required in the schema and not set by the constructor, so it stays null unless
     * setSortMappings is called.
     */
    private SortMappings sortMappings;

    public OrderedScheduleItems(List<OrderedScheduleItem> scheduleItems, List<PlaceOfDisciplineType> possibleDisciplinePlaces) {
        this.scheduleItems = scheduleItems;
        this.possibleDisciplinePlaces = possibleDisciplinePlaces;
    }

    public List<OrderedScheduleItem> getScheduleItems() {
        return scheduleItems;
    }

    public List<PlaceOfDisciplineType> getPossibleDisciplinePlaces() {
        return possibleDisciplinePlaces;
    }

    public void setSortMappings(SortMappings sortMappings) {
        this.sortMappings = sortMappings;
    }

    public SortMappings getSortMappings() {
        return sortMappings;
    }
}
