package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;

/**
 * Assigns a starter (athlete or team) to a DisciplinList
 */
public interface DiscListMapper extends ApjDataBaseObject {

	public DisciplinList getDisciplineList();

	/**
	 * the starter index of a team in a team discipline, else null
	 */
	public Integer getStarterIndex();

}
