/*
 * Collects one heat's starters in the order they are added, before any lane or position is given
 * out. PlacedHeat later reads that insertion order when it builds the placed heat.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;

import java.util.ArrayList;
import java.util.List;

public class Heat extends BaseHeat {
    private List<Starter> starters = new ArrayList<>();

    public Heat(List<DisciplinePlaceDisciplineMapper> place, int heatNo, boolean separateDisciplines) {
        super(place, heatNo, separateDisciplines);
    }

    public void addStarter(Starter starter) {
        starters.add(starter);
    }

    public List<Starter> getStarters() {
        return starters;
    }

}
