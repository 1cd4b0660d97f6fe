/*
 * Copies the first N results of each row, or for a negative N the last |N|, padding with EMPTY.
 * Output rows always have |N| results, and the output interface reports that same attempt count.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Uebernimmt die ersten N Versuche einer Zeile, bei negativem N die letzten |N| (fehlende leer).
 */
public class ResAggFirstLastN extends AbstractResultAggregator {

	public ResAggFirstLastN(ID id) {
		super(id, "Erste/letzte %1 Versuche", new String[] { "Anzahl Versuche (negativ: letzte)" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		int n = getN(instance);
		// The absolute value is the output width; N=0 yields rows with no results.
		int count = Math.abs(n);
		ResultTable inputTable = instance.getInputTable();
		return mapRows(instance, inputTable, count, row -> {
			List<Result> all = row.getResults();
			// For the last results the start is clamped at 0. For example, 6 results with N=-3
			// start at 3 and take 3..6, while N=4 with 2 results takes 0..2 and then adds two
			// EMPTY results.
			int from = n < 0 ? Math.max(0, all.size() - count) : 0;
			// Copying is needed because subList is a view of the row's own list, and padding that
			// view would change the input row.
			List<Result> results = new ArrayList<Result>(all.subList(from, Math.min(all.size(), from + count)));
			while (results.size() < count) {
				results.add(new Result(null, ResultType.EMPTY));
			}
			return results;
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// The width is |N| while the unit and supported types pass through from the input format.
		return new AggregatorInterface(inputTableFormat.isTeamInput(), Math.abs(getN(instance)),
				inputTableFormat.getResultUnit(), inputTableFormat.getSupportedResultTypes());
	}

	private int getN(ResultAggregator instance) throws PersistenceException, ApjRuntimeException {
		// The single parameter is read as an int, and its sign carries the first/last choice.
		return getIntParam(getParamsChecked(instance, 1), 0, Integer.MIN_VALUE);
	}
}
