/*
 * Request data that applies an attempt count, a list of special parameters and an optional
 * annotation to a list of discipline ids. Only getters are exposed. The annotation is the only
 * field not marked required in the API schema.
 */
package de.daltalix.webclient.rest.classes;

import de.daltalix.webclient.rest.services.classes.SpecialParameterBase;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class DisciplineSettingsInfo {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> disciplineIds;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int attempts;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<SpecialParameterBase> specialParameters;
    private String annotation;

    public List<Integer> getDisciplineIds() {
        return disciplineIds;
    }

    public int getAttempts() {
        return attempts;
    }

    public List<SpecialParameterBase> getSpecialParameters() {
        return specialParameters;
    }

    public String getAnnotation() {
        return annotation;
    }


}
