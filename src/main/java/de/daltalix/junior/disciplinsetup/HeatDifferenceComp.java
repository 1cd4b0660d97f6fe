package de.daltalix.junior.disciplinsetup;

import java.util.Comparator;

/**
 * Ordnet Läufe absteigend nach ihrem Überhang gegenüber der Zielgröße (überfüllte Läufe zuerst, Läufe mit
 * den meisten freien Plätzen zuletzt), bei Gleichstand nach Laufnummer.
 */
public class HeatDifferenceComp implements Comparator<HeatAssignmentHelper> {

	@Override
	public int compare(HeatAssignmentHelper o1, HeatAssignmentHelper o2) {
		int result = Integer.compare(o2.getTargetDiff(), o1.getTargetDiff());
		if (result == 0) {
			result = o1.getHeatNo().compareTo(o2.getHeatNo());
		}
		return result;
	}
}
