package de.daltalix.junior.businessobjects;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * An age class of a competition or of a cup.
 */
public interface AgeClassInterface extends ApjDataBaseObject {

	@Override
	public String getName();

	public void setName(String name) throws PersistenceException;

	public AgeClassType getSoapType() throws PersistenceException;

}
