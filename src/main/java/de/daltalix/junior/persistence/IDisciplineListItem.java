package de.daltalix.junior.persistence;

import java.util.List;

import de.daltalix.junior.businessobjects.AbstractAthlete;

/**
 * An entry of a start list: a starter on a slot of a discipline.
 */
public interface IDisciplineListItem extends IDisciplinList {

	public AbstractAthlete getAbstractAthlete();

	/**
	 * the athletes starting for a team (empty if not a team or no members assigned)
	 */
	public List<Athlete> getMembers();

	public Integer getStarterIndex();

}
