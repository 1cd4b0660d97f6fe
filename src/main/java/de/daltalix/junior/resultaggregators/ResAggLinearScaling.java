/*
 * Applies value * factor + summand to every result that has a value, and copies the rest. Ranks
 * are turned into DISTANCE results, so scaled places behave as points where higher is better. The
 * output interface keeps the attempts and team flag but gives no unit.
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
 * Skaliert jede Leistung linear: Wert * Faktor + Summand. Weiten und Zeiten behalten ihre Art, Plaetze werden zu
 * Punkten (Weite, hoehere Werte besser); Ergebnisse ohne Wert bleiben unveraendert.
 */
public class ResAggLinearScaling extends AbstractResultAggregator {

	public ResAggLinearScaling(ID id) {
		super(id, "Lineare Skalierung (Wert * %1 + %2)", new String[] { "Faktor", "Summand" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// params[0] is the factor and params[1] the summand.
		double[] params = getParamsChecked(instance, 2);
		return mapResults(instance, instance.getInputTable(), result -> {
			if (!result.hasValue()) {
				return copyResult(result);
			}
			// For example, rank 3 with factor -1 and summand 11 becomes DISTANCE 8, so a better
			// place gives more points.
			ResultType type = ResultType.RANK.equals(result.getResultType()) ? ResultType.DISTANCE : result.getResultType();
			return new Result(null, type, result.getResultValue() * params[0] + params[1]);
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// The three-argument form passes a null unit instead of the input's unit, since scaling
		// changes what the numbers measure.
		return new AggregatorInterface(inputTableFormat.isTeamInput(), inputTableFormat.getAttempts(), null);
	}
}
