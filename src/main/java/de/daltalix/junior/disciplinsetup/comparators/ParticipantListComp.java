/*
 * Orders start list entries by heat number, then by position within the heat.
 */
package de.daltalix.junior.disciplinsetup.comparators;

import de.daltalix.junior.persistence.DisciplinListItem;

import java.util.Comparator;

/**
 * Ordnet Listeneinträge nach Lauf und Position im Lauf.
 */
public class ParticipantListComp implements Comparator<DisciplinListItem> {

	@Override
	public int compare(DisciplinListItem o1, DisciplinListItem o2) {
		// Heat 1 position 5 comes before heat 2 position 1; only entries in the same heat fall
		// through to the position.
		int result = Integer.compare(o1.getHeatNo(), o2.getHeatNo());
		if (result == 0) {
			result = Integer.compare(o1.getPosInHeat(), o2.getPosInHeat());
		}
		return result;
	}
}
