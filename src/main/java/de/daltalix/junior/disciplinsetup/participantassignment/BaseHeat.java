/*
 * Holds the state every heat shares: the discipline-place mappings it runs on, its heat number and
 * whether starters of different disciplines are kept apart. The number can be changed after
 * construction, while the places and the separation flag cannot.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;

import java.util.List;

public abstract class BaseHeat {
    private List<DisciplinePlaceDisciplineMapper> places;
    private int heatNo;
    private boolean separateDisciplines;

    public BaseHeat(List<DisciplinePlaceDisciplineMapper> places, int heatNo, boolean separateDisciplines) {
        this.places = places;
        this.heatNo = heatNo;
        this.separateDisciplines = separateDisciplines;
    }

    public List<DisciplinePlaceDisciplineMapper> getPlace() {
        return places;
    }

    public int getHeatNo() {
        return heatNo;
    }

    public void setHeatNo(int heatNo) {
        this.heatNo = heatNo;
    }

    protected boolean isSeparateDisciplines() {
        return separateDisciplines;
    }
}
