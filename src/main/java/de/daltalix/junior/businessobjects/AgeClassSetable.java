package de.daltalix.junior.businessobjects;

import java.util.Set;

import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * A participant which belongs to age classes.
 */
public interface AgeClassSetable {

	/**
	 * the age classes this participant belongs to
	 */
	public Set<AgeClassInterface> getAgeClasses() throws PersistenceException;

}
