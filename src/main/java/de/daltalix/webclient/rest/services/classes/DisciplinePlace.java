/*
 * Wraps a discipline place together with a list of per-lane availability flags.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplinePlaceType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class DisciplinePlace {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplinePlaceType disciplinePlace;
    private List<Boolean> availableLanes;

    /**
     * Created lazily, so this getter never returns null; with no setter, callers fill the flags
     * through the returned list.
     */
    public List<Boolean> getAvailableLanes() {
        if (availableLanes == null) {
            availableLanes = new ArrayList<>();
        }

        return availableLanes;
    }

    public DisciplinePlaceType getDisciplinePlace() {
        return disciplinePlace;
    }

    public void setDisciplinePlace(DisciplinePlaceType disciplinePlace) {
        this.disciplinePlace = disciplinePlace;
    }
}
