/*
 * Pairs a team with an optional sub-team index and collects the athletes added to it.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.TeamType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SubTeamType {
	private TeamType team;
	private Integer subTeamIndex;
	private List<AthleteType> athletes = new ArrayList<>();

	public SubTeamType(TeamType team, Integer subTeamIndex) {
		this.team = team;
		this.subTeamIndex = subTeamIndex;
	}

	public TeamType getTeam() {
		return team;
	}

	public Integer getSubTeamIndex() {
		return subTeamIndex;
	}

	/**
	 * Returns a fresh copy, so changes to the returned list do not reach this object; only
	 * addAthletes adds to it.
	 */
	public List<AthleteType> getAthletes() {
		return new ArrayList<>(athletes);
	}

	/**
	 * A null collection is ignored; duplicates are kept, since the list is appended without
	 * checks.
	 */
	public void addAthletes(Collection<AthleteType> athletes) {
		if (athletes != null)
			this.athletes.addAll(athletes);
	}
}
