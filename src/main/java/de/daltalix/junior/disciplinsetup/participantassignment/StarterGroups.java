/*
 * Holds a list of heat lists, one inner list per group, and getStarters returns it without
 * copying.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import java.util.List;

/**
 * Die Läufe je Platz (SuperGroup).
 */
public class StarterGroups {

	private final List<List<Heat>> starters;

	public StarterGroups(List<List<Heat>> heatsInSuperGroups, int nextHeatNo) {
		// The given list is kept by reference, so the caller and this object share it.
		this.starters = heatsInSuperGroups;
	}

	public List<List<Heat>> getStarters() {
		return starters;
	}
}
