/*
 * Names the three orderings available for a heat list and maps each one to a Comparator over
 * Properties rows.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.webclient.documents.tools.DiscPlaceSorter;
import de.daltalix.webclient.documents.tools.ScheduleSorter;
import de.daltalix.webclient.documents.tools.SquadSorter;

import java.util.Comparator;
import java.util.Properties;

public enum HeatListSortType {
    PLACE, // DiscPlaceSorter
    SUPERVISOR, // ScheduleSorter
    SQUAD; // SquadSorter

    /**
     * Builds a new comparator instance on every call, so callers never share sorter state.
     */
    public Comparator<Properties> getSorter() {
        switch (this) {
            case PLACE:
                return new DiscPlaceSorter();
            case SUPERVISOR:
                return new ScheduleSorter();
            case SQUAD:
                return new SquadSorter();
            // Not reachable with the three current constants; only a constant added without a
            // matching case lands here.
            default:
                throw new IllegalStateException("Sorter not supported for: " + this);
        }
    }
}
