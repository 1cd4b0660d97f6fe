package de.daltalix.junior.tools;

import de.daltalix.junior.persistence.Team;

import java.util.Comparator;

/**
 * Sortiert Teams nach Name, bei gleichem Namen nach dem Namen der Altersklasse.
 */
public class TeamComparator implements Comparator<Team> {

	@Override
	public int compare(Team o1, Team o2) {
		int result = o1.getName().compareToIgnoreCase(o2.getName());
		if (result == 0) {
			result = o1.getAgeClass().getName().compareToIgnoreCase(o2.getAgeClass().getName());
		}
		return result;
	}
}
