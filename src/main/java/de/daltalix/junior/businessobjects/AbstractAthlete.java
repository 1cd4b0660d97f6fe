package de.daltalix.junior.businessobjects;

import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;

/**
 * A starter in a discipline: an athlete or a team.
 */
public interface AbstractAthlete extends AbstractAthleteAssignment {

	/**
	 * the team of the athlete, for a team the team itself
	 */
	public Team getTeam();

	public Squad getSquad();

}
