/*
 * Keeps up to N best results of each row and pads the remaining slots with EMPTY results. N comes
 * from the inherited getN, and the inherited getBestNResults does the selection inside mapRows,
 * which builds output rows of width n.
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

/**
 * Auswertung fuer die besten bis zu N Versuche: fehlende Plaetze bleiben leer (ohne Ersatzleistung).
 */
public class ResAggBestLtNAttempts extends AbstractResAggBestLtNAttempts {

	public ResAggBestLtNAttempts(ID id) {
		super(id, "Bis zu %1 beste Ergebnisse");
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		int n = getN(instance);
		// A single EMPTY result is created per call and handed to getBestNResults for every row,
		// as the filler the class description calls leaving missing slots empty.
		Result emptyResult = new Result(null, ResultType.EMPTY);
		return mapRows(instance, instance.getInputTable(), n, row -> getBestNResults(row, n, emptyResult, true));
	}
}
