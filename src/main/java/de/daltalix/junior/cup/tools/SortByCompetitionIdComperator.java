/*
 * Orders database objects by the key of the competition each one belongs to, handing the two
 * competitions to the shared SortByIdComperator instance.
 */
package de.daltalix.junior.cup.tools;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.Comparator;

/**
 * Sortiert Veranstaltungselemente (Altersklassen, Teams, Athleten) nach dem Datenbankschluessel ihrer Veranstaltung.
 */
public class SortByCompetitionIdComperator implements Comparator<ApjDataBaseObject> {

	private static final SortByCompetitionIdComperator INSTANCE = new SortByCompetitionIdComperator();

	private SortByCompetitionIdComperator() {
	}

	public static SortByCompetitionIdComperator getInstance() {
		return INSTANCE;
	}

	@Override
	public int compare(ApjDataBaseObject o1, ApjDataBaseObject o2) {
		try {
			// getCompetition declares PersistenceException, which compare cannot throw, so it is
			// wrapped in an unchecked RuntimeException that escapes from any sort using this
			// comparator.
			return SortByIdComperator.getInstance().compare(o1.getCompetition(), o2.getCompetition());
		} catch (PersistenceException e) {
			throw new RuntimeException(e);
		}
	}
}
