/*
 * Folds penalties into times. Each result of a penalty type becomes a plain TIME of its value plus
 * its penalty count times the penalty seconds, and all other results are copied.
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
 * Rechnet Strafen ein: eine Zeit mit n Strafen (PENALTY_n) wird zur Zeit + n * Strafsekunden; andere Ergebnisse
 * bleiben unveraendert.
 */
public class ResAggPenaltyTime extends AbstractResultAggregator {

	public ResAggPenaltyTime(ID id) {
		super(id, "Strafzeiten einrechnen (%1 s je Strafe)", new String[] { "Strafsekunden" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		double penalty = getParamsChecked(instance, 1)[0];
		// For example, 45.0 with two penalties at 5 s gives TIME 55.0. The penalty type is
		// replaced by TIME, so later aggregators see an ordinary time.
		return mapResults(instance, instance.getInputTable(), result -> result.getResultType().isPenalty()
				? new Result(null, ResultType.TIME, result.getResultValue() + result.getResultType().getPenaltyCount() * penalty)
				: copyResult(result));
	}
}
