/*
 * Reduces each row to one number, the count of its valid results. Results with a value and penalty
 * results count; the rest do not. The count is stored as DISTANCE so that a higher count is the
 * better result.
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
 * Zaehlt die gueltigen Ergebnisse (Weite, Zeit, Rang, Zeit mit Strafe) einer Zeile; mehr ist besser.
 */
public class ResAggCountValidRow extends AbstractResultAggregator {

	public ResAggCountValidRow(ID id) {
		super(id, "Anzahl gültiger Versuche", new String[] {}, new AggregatorInterface(true, ANY_ATTEMPTS, null),
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		return reduceRows(instance, row -> {
			int count = 0;
			for (Result result : row.getResults()) {
				// EMPTY and info results (no value, not a penalty type) are skipped. For example,
				// a row of 5.20, n.a., 5.31 and EMPTY counts 2.
				if (result.hasValue() || result.getResultType().isPenalty()) {
					count++;
				}
			}
			// DISTANCE is the type where higher values are better, which matches "more is better"
			// for a count.
			return new Result(null, ResultType.DISTANCE, count);
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		// One integer result per row; the team flag follows the input format, so team input is
		// supported.
		return new AggregatorInterface(instance.getInputTableFormat().isTeamInput(), 1, ResultUnit.INTEGER,
				ResultType.DISTANCE);
	}
}
