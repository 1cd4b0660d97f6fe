package de.daltalix.junior.businessobjects;

import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.List;
import java.util.Set;

/**
 * 
 * An object which is able to provide a result.
 *
 */
public interface ResultProvider extends ApjDataBaseObject {
	
	// get a result: Delegate details to the implementers, but make sure, it returns a useful result
	public ResultTable getResult() throws PersistenceException, ApjRuntimeException;
	/**
	 * Whether the provided result is a team result rather than an athlete result.
	 */
	public boolean isTeamResult () throws PersistenceException, ApjRuntimeException;
	public int getMaxAttempts () throws PersistenceException, ApjRuntimeException;
	public AggregatorInterface getOutputInterface () throws InvalidParamsException, ApjRuntimeException, PersistenceException;
	
	/**
	 * The aggregator tree attached to this provider; getBottomLevelAggregators yields its end
	 * nodes.
	 */
	public List<AggregatorTreeNodeType> getConnectedAggregatorTree () throws PersistenceException, ApjRuntimeException;
	/**
	 * get a list of all end nodes in the aggregator tree (may be empty, if there is no tree or if the tree does not end with an aggregator)
	 */
	public Set<ResultAggregator> getBottomLevelAggregators () throws PersistenceException;

}
