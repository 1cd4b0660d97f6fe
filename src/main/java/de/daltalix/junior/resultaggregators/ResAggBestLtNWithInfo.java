/*
 * Like the plain best-N aggregator, but the slots not taken by valued results are first filled
 * with the row's info results and only then with EMPTY. The output width is n.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.List;

/**
 * Wie {@link ResAggBestLtNAttempts}, freie Plaetze werden aber zuerst mit den Info-Ergebnissen der Zeile (n.a.,
 * disq., aufg. ...) belegt, erst dann leer.
 */
public class ResAggBestLtNWithInfo extends AbstractResAggBestLtNAttempts {

	public ResAggBestLtNWithInfo(ID id) {
		super(id, "Bis zu %1 beste Ergebnisse mit Info");
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		int n = getN(instance);
		return mapRows(instance, instance.getInputTable(), n, row -> {
			// No filler is passed here, so the list holds only the chosen results and is topped up
			// below; it must be mutable because results are appended to it.
			List<Result> results = getBestNResults(row, n, null, false);
			for (Result result : row.getResults()) {
				// Info results are those without a value that are not EMPTY, taken in the row's
				// own order until n is reached. For example, with n=3, one valued result and a row
				// holding disq. and n.a., the output is the valued result, then disq., then n.a.
				if (results.size() < n && !result.hasValue() && !ResultType.EMPTY.equals(result.getResultType())) {
					results.add(result);
				}
			}
			// Pads to exactly n when too few valued and info results exist.
			while (results.size() < n) {
				results.add(new Result(null, ResultType.EMPTY));
			}
			return results;
		});
	}
}
