/*
 * Request data that applies one discipline distribution setting to a list of discipline ids. Only
 * getters are exposed, and both fields are marked required in the API schema.
 */
package de.daltalix.webclient.rest.classes;

import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class DisciplineParticipantsSettingsInfo {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> disciplineIds;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplineDistributionSettingsType settings;

    public List<Integer> getDisciplineIds() {
        return disciplineIds;
    }

    public DisciplineDistributionSettingsType getSettings() {
        return settings;
    }

}
