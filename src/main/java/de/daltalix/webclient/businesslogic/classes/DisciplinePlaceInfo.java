/*
 * Pairs a discipline place info data object with a list of integer discipline ids; the constructor
 * starts the list empty and addDiscipline appends to it, keeping duplicates.
 */
package de.daltalix.webclient.businesslogic.classes;

import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;

import java.util.ArrayList;
import java.util.List;

/*
 * Holds a discipline place info together with the ids of its associated disciplines
 */
public class DisciplinePlaceInfo {
    private DisciplinePlaceInfoDataType disciplinePlaceInfoDataType;
    private List<Integer> associatedDisciplines;

    public DisciplinePlaceInfo(DisciplinePlaceInfoDataType disciplinePlaceInfoDataType) {
        this.disciplinePlaceInfoDataType = disciplinePlaceInfoDataType;
        this.associatedDisciplines = new ArrayList<>();
    }

    public DisciplinePlaceInfoDataType getDisciplinePlaceInfoDataType() {
        return disciplinePlaceInfoDataType;
    }

    /**
     * Returns the live list, so changes made through it and later addDiscipline calls are seen by
     * both sides.
     */
    public List<Integer> getAssociatedDisciplines() {
        return associatedDisciplines;
    }

    public void addDiscipline(int id) {
        this.associatedDisciplines.add(id);
    }
}
