package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;

/**
 * Uebernimmt nur die Athleten eines Alters (Jahr der Veranstaltung - Jahrgang).
 */
public class ResAggFilterAge extends ResAggFilterAgeRange {

	public ResAggFilterAge(ID id) {
		super(id, "Alter %1 filtern", "Alter");
	}
}
