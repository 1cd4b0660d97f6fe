package de.daltalix.junior.disciplinsetup.comparators;

import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;

import java.util.Comparator;

/**
 * Ordnet Teams nach Riege (ohne Riege zuletzt), Position in der Riege und ID, damit Riegen und Teams zusammenhängend bleiben.
 */
public class TeamGroupedTeamComp implements Comparator<Team> {

	@Override
	public int compare(Team o1, Team o2) {
		int result = compareSquads(o1.getSquad(), o2.getSquad());
		if (result == 0) {
			result = o1.getSquadOrderIndex().compareTo(o2.getSquadOrderIndex());
		}
		if (result == 0) {
			result = o1.getId().getId().compareTo(o2.getId().getId());
		}
		return result;
	}

	static int compareSquads(Squad s1, Squad s2) {
		if (s1 == null || s2 == null) {
			return s1 == null ? (s2 == null ? 0 : 1) : -1;
		}
		int result = s1.getOrderIndex().compareTo(s2.getOrderIndex());
		if (result == 0) {
			result = s1.getId().getId().compareTo(s2.getId().getId());
		}
		return result;
	}
}
