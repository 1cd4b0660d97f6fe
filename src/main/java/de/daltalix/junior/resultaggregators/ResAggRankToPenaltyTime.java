/*
 * Turns places into penalty times. Every result becomes a TIME: a RANK result gets (rank - 1)
 * times the seconds per place, and any other result gets the penalty for one place behind all rows
 * of the table. getPenalty and getUnrankedPenalty are the protected hooks subclasses can override.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Rechnet Platzierungen in Strafzeiten um: Platz r ergibt (r-1) * Sekunden je Platz. Ergebnisse ohne Platz werden
 * wie ein Platz hinter allen Zeilen der Tabelle behandelt.
 */
public class ResAggRankToPenaltyTime extends AbstractResultAggregator {

	/**
	 * A shared static time unit used as the output unit for this class and its subclasses.
	 */
	protected static final ResultUnit TIME_UNIT = new ResultUnit(ResultUnit.UNIT_PATTERN_TIME_DYN, true);

	public ResAggRankToPenaltyTime(ID id) {
		this(id, "Platzierung in Strafzeit (%1 s je Platz)", "Sekunden je Platz");
	}

	protected ResAggRankToPenaltyTime(ID id, String identifier, String... parameterNames) {
		// Both interfaces restrict the supported input types to RANK.
		super(id, identifier, parameterNames, new AggregatorInterface(true, ANY_ATTEMPTS, null, ResultType.RANK),
				new AggregatorInterface(false, ANY_ATTEMPTS, null, ResultType.RANK));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// The parameter count follows the parameter names, so subclasses with more names receive
		// more values.
		double[] params = getParamsChecked(instance, getParameterNames().size());
		ResultTable inputTable = instance.getInputTable();
		// The row count is taken once from the input table and is used for every unranked result.
		int rows = inputTable.getResultRows().size();
		// intValue truncates the rank; every non-RANK result, including EMPTY, receives the
		// unranked penalty.
		return mapResults(instance, inputTable, result -> new Result(null, ResultType.TIME,
				ResultType.RANK.equals(result.getResultType()) ? getPenalty(result.getResultValue().intValue(), params)
						: getUnrankedPenalty(rows, params)));
	}

	/**
	 * Strafzeit fuer Platz rank.
	 */
	protected double getPenalty(int rank, double[] params) throws PersistenceException {
		// Rank 1 costs 0. For example, rank 4 at 2.5 s per place gives 7.5 s.
		return (rank - 1) * params[0];
	}

	/**
	 * Strafzeit fuer Ergebnisse ohne Platz in einer Tabelle mit rows Zeilen.
	 */
	protected double getUnrankedPenalty(int rows, double[] params) throws PersistenceException {
		// It delegates to getPenalty, so overriding getPenalty changes this too. With 10 rows and
		// 2.5 s, rank 11 is used and the penalty is 25.0 s.
		return getPenalty(rows + 1, params);
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// The attempt count and team flag are kept; only the unit and type change to time.
		return new AggregatorInterface(inputTableFormat.isTeamInput(), inputTableFormat.getAttempts(), TIME_UNIT,
				ResultType.TIME);
	}
}
