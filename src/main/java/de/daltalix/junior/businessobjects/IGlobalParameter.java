package de.daltalix.junior.businessobjects;

import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * A named numeric parameter (of a competition or a cup) used by the result aggregators.
 */
public interface IGlobalParameter extends Comparable<IGlobalParameter> {

	public String getKey();

	public double getValue();

	public GlobalParametersType getSoapType() throws PersistenceException;

}
