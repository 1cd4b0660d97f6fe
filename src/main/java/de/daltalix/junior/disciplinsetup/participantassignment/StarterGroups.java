package de.daltalix.junior.disciplinsetup.participantassignment;

import java.util.List;

/**
 * Die Läufe je Platz (SuperGroup) und die nächste freie Laufnummer.
 */
public class StarterGroups {

	private final List<List<Heat>> starters;
	private final int nextHeatNo;

	public StarterGroups(List<List<Heat>> heatsInSuperGroups, int nextHeatNo) {
		this.starters = heatsInSuperGroups;
		this.nextHeatNo = nextHeatNo;
	}

	public List<List<Heat>> getStarters() {
		return starters;
	}

	public int getNextHeatNo() {
		return nextHeatNo;
	}
}
