/*
 * Carries a discipline, a list of integer heights and a default count of heights as a plain bean.
 * No check links the fields, so nothing ties defaultNoOfHeights to the size of heights.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class DisciplineHeightList {
    /**
     * Primitive int, so it is 0 until set.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int defaultNoOfHeights;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplineType discipline;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> heights;

    public DisciplineType getDiscipline() {
        return discipline;
    }

    public void setDiscipline(DisciplineType discipline) {
        this.discipline = discipline;
    }

    public List<Integer> getHeights() {
        return heights;
    }

    public void setHeights(List<Integer> heights) {
        this.heights = heights;
    }

    public int getDefaultNoOfHeights() {
        return defaultNoOfHeights;
    }

    public void setDefaultNoOfHeights(int defaultNoOfHeights) {
        this.defaultNoOfHeights = defaultNoOfHeights;
    }
}
