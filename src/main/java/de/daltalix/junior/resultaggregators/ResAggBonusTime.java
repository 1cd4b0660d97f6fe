/*
 * Subtracts a fixed number of bonus seconds from every TIME result in the input table. Every other
 * result is copied unchanged by mapResults, so the row shape and attempt count stay the same.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Zieht von jeder Zeit die Bonussekunden ab; andere Ergebnisse bleiben unveraendert.
 */
public class ResAggBonusTime extends AbstractResultAggregator {

	public ResAggBonusTime(ID id) {
		super(id, "Zeitgutschrift %1 s", new String[] { "Bonussekunden" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// The one checked parameter is the bonus in seconds. For example, a time of 12.5 with a
		// bonus of 0.3 becomes a new TIME result of 12.2.
		double bonus = getParamsChecked(instance, 1)[0];
		// Only results whose type equals TIME are rewritten; copyResult keeps every other type
		// intact.
		return mapResults(instance, instance.getInputTable(), result -> ResultType.TIME.equals(result.getResultType())
				? new Result(null, ResultType.TIME, result.getResultValue() - bonus) : copyResult(result));
	}
}
