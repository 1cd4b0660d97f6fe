/*
 * Orders database objects by the magnitude of their key; it is stateless, so the single shared
 * instance serves every caller.
 */
package de.daltalix.junior.cup.tools;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;

import java.util.Comparator;

/**
 * Sortiert Datenbankobjekte nach ihrem Datenbankschluessel (aelteste zuerst).
 */
public class SortByIdComperator implements Comparator<ApjDataBaseObject> {

	private static final SortByIdComperator INSTANCE = new SortByIdComperator();

	private SortByIdComperator() {
	}

	public static SortByIdComperator getInstance() {
		return INSTANCE;
	}

	@Override
	public int compare(ApjDataBaseObject o1, ApjDataBaseObject o2) {
		// ID stores keys negated, so abs gives back the key: ids -3 and -7 compare as 3 before 7,
		// and an unsaved 0 sorts first.
		return Long.compare(Math.abs(o1.getId().getId()), Math.abs(o2.getId().getId()));
	}
}
