package de.daltalix.junior.tools;

import de.daltalix.daltalix.junior.BillingTeam;
import de.daltalix.daltalix.junior.TeamType;

import java.util.Comparator;

/**
 * Sortiert die abgerechneten Teams eines Vereins nach Teamname, bei gleichem Namen nach dem Namen der Altersklasse.
 */
public class ClubBillingComparator implements Comparator<BillingTeam> {

	@Override
	public int compare(BillingTeam o1, BillingTeam o2) {
		TeamType t1 = o1.getTeam();
		TeamType t2 = o2.getTeam();
		int result = t1.getName().compareToIgnoreCase(t2.getName());
		if (result == 0) {
			result = t1.getAgeClass().getName().compareToIgnoreCase(t2.getAgeClass().getName());
		}
		return result;
	}
}
