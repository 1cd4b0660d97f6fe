package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Basis der Auswertungen, die je Zeile die besten N Ergebnisse auswaehlen. Einziger Parameter: N.
 */
public abstract class AbstractResAggBestLtNAttempts extends AbstractResultAggregator {

	public AbstractResAggBestLtNAttempts(ID id, String identifier) {
		this(id, identifier, new AggregatorInterface(true, ANY_ATTEMPTS, null),
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	protected AbstractResAggBestLtNAttempts(ID id, String identifier, AggregatorInterface... supportedInputs) {
		super(id, identifier, new String[] { "Anzahl Ergebnisse" }, supportedInputs);
	}

	/**
	 * der Parameter N, nicht negativ; Nachkommastellen werden abgeschnitten (wie in ResAggBestNAttempts)
	 */
	protected int getN(ResultAggregator instance) throws PersistenceException, ApjRuntimeException {
		double[] params = getParamsChecked(instance, 1);
		int n = Double.valueOf(params[0]).intValue();
		if (n < 0) {
			throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_RANGE_NEGATIVE_P2, String.valueOf(params[0]),
					getIdentifier());
		}
		return n;
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		return new AggregatorInterface(inputTableFormat.isTeamInput(), getN(instance), inputTableFormat.getResultUnit(),
				inputTableFormat.getSupportedResultTypes());
	}

	/**
	 * Die besten n Ergebnisse mit Wert (Weite, Zeit, Rang) der Zeile, das beste zuerst.
	 * 
	 * @param emptyResult Ergebnis fuer fehlende Plaetze
	 * @param fillUp true: mit emptyResult auf n Ergebnisse auffuellen
	 */
	protected List<Result> getBestNResults(ResultTableRow row, int n, Result emptyResult, boolean fillUp) {
		List<Result> valued = new ArrayList<Result>();
		for (Result result : row.getResults()) {
			if (result.hasValue()) {
				valued.add(result);
			}
		}
		Collections.sort(valued);
		List<Result> results = new ArrayList<Result>(valued.subList(0, Math.min(n, valued.size())));
		while (fillUp && results.size() < n) {
			results.add(emptyResult);
		}
		return results;
	}
}
