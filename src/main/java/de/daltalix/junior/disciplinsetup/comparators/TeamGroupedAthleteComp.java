/*
 * Orders athletes by squad, then by team, then by the athletes' own natural order, reusing the
 * squad and team rules of TeamGroupedTeamComp.
 */
package de.daltalix.junior.disciplinsetup.comparators;

import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Team;

import java.util.Comparator;

/**
 * Ordnet Athleten nach Riege, Team (ohne Team zuletzt) und Name, damit Riegen und Teams zusammenhängend bleiben.
 */
public class TeamGroupedAthleteComp implements Comparator<Athlete> {

	/**
	 * It is stateless, so a single static instance is shared.
	 */
	private static final TeamGroupedTeamComp TEAM_COMP = new TeamGroupedTeamComp();

	@Override
	public int compare(Athlete o1, Athlete o2) {
		int result = TeamGroupedTeamComp.compareSquads(o1.getSquad(), o2.getSquad());
		if (result == 0) {
			Team t1 = o1.getTeam();
			Team t2 = o2.getTeam();
			if (t1 == null || t2 == null) {
				// Athletes without a team sort after those with one; two athletes without a team
				// tie here and fall through to compareTo.
				result = t1 == null ? (t2 == null ? 0 : 1) : -1;
			} else {
				result = TEAM_COMP.compare(t1, t2);
			}
		}
		if (result == 0) {
			result = o1.compareTo(o2);
		}
		return result;
	}
}
