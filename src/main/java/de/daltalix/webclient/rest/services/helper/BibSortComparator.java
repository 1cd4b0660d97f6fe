/*
 * Sorts athletes by a cascade of keys: whether they have a team, billing club name, age class
 * name, team name, then surname, given name and athlete id. Each key is used only when the keys
 * before it tie. At every level, a missing team, club or age class sorts before a present one.
 */
package de.daltalix.webclient.rest.services.helper;

import de.daltalix.daltalix.junior.AthleteType;

import java.util.Comparator;

public class BibSortComparator implements Comparator<AthleteType> {

	private static final Comparator<String> nullSafeStringComparator = Comparator.nullsFirst(String::compareTo);

	@Override
	public int compare(AthleteType ath1, AthleteType ath2) {
		// Two athletes without a team skip the club, age class and team keys and go straight to
		// the name comparison.
		if (ath1.getTeam()==null) {
			if (ath2.getTeam()==null) {
				return compareName(ath1, ath2);
			} else {
				return -1;
			}
		} else {
			if (ath2.getTeam()==null) {
				return 1;
			}
		}
		
		// Two teams without a billing club skip the club name and fall through to the age class.
		if (ath1.getTeam().getBillingClub() == null) {
			if (ath2.getTeam().getBillingClub() == null) {
				return compareAgeClass(ath1, ath2);
			} else {
				return -1;
			}
		} else {
			if (ath2.getTeam().getBillingClub() == null) {
				return 1;
			}
		}
		int comp = ath1.getTeam().getBillingClub().getName().compareTo(ath2.getTeam().getBillingClub().getName());
		if (comp == 0) {
			comp = compareAgeClass(ath1, ath2);
		}
		return comp;
	}
	
	private int compareAgeClass(AthleteType ath1, AthleteType ath2) {
		if (ath1.getTeam().getAgeClass() == null) {
			if (ath2.getTeam().getAgeClass() == null) {
				return compareTeam(ath1, ath2);
			} else {
				return -1;
			}
		} else {
			if (ath2.getTeam().getAgeClass() == null) {
				return 1;
			}
		}
		// Age class names compare in String order, so "U10" sorts before "U12"; equal names fall
		// through to the team name.
		int comp = ath1.getTeam().getAgeClass().getName().compareTo(ath2.getTeam().getAgeClass().getName());
		if (comp == 0) {
			comp = compareTeam(ath1, ath2);
		}
		return comp;
	}

	private int compareTeam(AthleteType ath1, AthleteType ath2) {
		int comp = ath1.getTeam().getName().compareTo(ath2.getTeam().getName());
		if (comp==0) {
			comp = compareName(ath1, ath2);
		}
		return comp;
	}

	private int compareName(AthleteType ath1, AthleteType ath2) {
		// Null surnames or given names sort first, and the athlete id settles the final tie
		// between identical names.
		int comp = nullSafeStringComparator.compare(ath1.getName().getSurName(), ath2.getName().getSurName());
		if (comp==0) {
			comp = nullSafeStringComparator.compare(ath1.getName().getGivenName(), ath2.getName().getGivenName());
			if (comp==0) {
				comp = Integer.compare(ath1.getAthleteId(), ath2.getAthleteId());
			}
		}
		return comp;
	}
}
