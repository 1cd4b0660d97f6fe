/*
 * A squad that returns teams from its own in-memory list instead of from the superclass; callers
 * fill the list with addTeams, and getAssignedTeams returns it in the order added.
 */
package de.daltalix.junior.disciplinsetup;

import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Nicht persistente Riege, die die Teams mehrerer Riegen in ihrer Reihenfolge zusammenfasst
 * (für Läufe ohne Riegenzuordnung).
 */
public class DummySquad extends Squad {

	/**
	 * Starts empty, and duplicates are not filtered, so a team added twice appears twice.
	 */
	private final List<Team> teams = new ArrayList<>();

	public DummySquad(Competition competition, Integer orderIndex, String customName, AgeClass ageClass) throws PersistenceException {
		super(competition, orderIndex, customName, ageClass);
	}

	public void addTeams(List<Team> teamsToAdd) {
		teams.addAll(teamsToAdd);
	}

	@Override
	public List<Team> getAssignedTeams() {
		// Returns the live list, so changes made by callers alter this squad's teams.
		return teams;
	}
}
