/*
 * Pairs a squad schedule item with an optional first default discipline id; both are set once in
 * the constructor and only read afterwards, and the id may be null since it is an Integer.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.SquadScheduleItemType;

import io.swagger.v3.oas.annotations.media.Schema;

public class EnhancedSquadScheduleItemType {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private SquadScheduleItemType squadScheduleItem;

    private Integer firstDefaultDiscId;

    public EnhancedSquadScheduleItemType(SquadScheduleItemType squadScheduleItem, Integer firstDefaultDiscId) {
        this.squadScheduleItem = squadScheduleItem;
        this.firstDefaultDiscId = firstDefaultDiscId;
    }

    public SquadScheduleItemType getSquadScheduleItem() {
        return squadScheduleItem;
    }

    public Integer getFirstDefaultDiscId() {
        return firstDefaultDiscId;
    }
}
