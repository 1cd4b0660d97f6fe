package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Connects an input (discipline or result aggregator) to a result aggregator.
 * The subclasses hold the id and all relations.
 */
@XmlTransient
public abstract class ResAggInputMapper implements ApjDataBaseObject {

	/**
	 * the result aggregator the input is connected to
	 */
	public abstract ResultAggregator getResultAggregator();

	@Override
	public abstract String getName();

	@Override
	public ID getId() {
		throw new RuntimeException("getId() not implemented in " + getClass().getSimpleName());
	}

	@Override
	public Competition getCompetition() throws PersistenceException {
		return getResultAggregator().getCompetition();
	}

}
