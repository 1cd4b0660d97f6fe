/*
 * Adds a required list of discipline place ids to the fields of BaseScheduleEvent.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class RawScheduleEvent extends BaseScheduleEvent {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> disciplinePlaceIds;

    public RawScheduleEvent() {
        
    }

    public List<Integer> getDisciplinePlaceIds() {
        return disciplinePlaceIds;
    }

}
