/*
 * Keeps the best N results of each row, with N taken from the single parameter, by calling the
 * base class's best-results helper and copying athlete, team and sub-team data onto each output
 * row. A filler result for empty spaces is computed once for the whole table and passed to that
 * helper. The filler is derived from the last TIME or RANK result in the table's sort order.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Auswertung fuer die besten N Versuche
 * 
 */
public class ResAggBestNAttempts extends AbstractResAggBestLtNAttempts {

	public ResAggBestNAttempts(ID id) {
		super(id,"Besten %1 Ergebnisse");
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		double[] params = getParamsChecked(instance, 1);
		ResultTable inputTable = instance.getInputTable();

		// The parameter is truncated toward zero, so 2.9 keeps 2 results and -0.5 becomes 0 and
		// passes the check below.
		int n = Double.valueOf(params[0]).intValue();

		if (n < 0) {
			// Positive numbers only
			throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_RANGE_NEGATIVE_P2, String.valueOf(params[0]),
					getIdentifier());
		}

		List<ResultTableRow> resultRows = new ArrayList<ResultTableRow>();

		Result emptyResult = getMaxResultForEmptySpaces(inputTable);

		for (ResultTableRow inputRow : inputTable.getResultRows()) {
			List<Result> results = getBestNResults(inputRow, n, emptyResult, true);
			ResultTableRow outputRow = new ResultTableRow(results);
			outputRow.setAssociatedAthleteId(inputRow.getAthleteID());
			outputRow.addAssociatedTeamIds(inputRow.getTeamIds());
			outputRow.setSubTeamIndex(inputRow.getSubTeamIndex());
			resultRows.add(outputRow);
		}

		ResultTable result = new ResultTable(getMaxAttempts(instance), inputTable.isTeamResult(), getOutputInterface(instance), resultRows,
				inputTable.isAllInputsComplete());
		return result;

	}

	/**
	 * Gathers every result of every row, sorts them by their natural ordering and scans from the
	 * end for the first TIME or RANK entry. A TIME of 95.3 yields TIME 95.31, and a RANK of 7
	 * yields RANK 8. With no such result, including for an empty table, it returns EMPTY.
	 */
	private Result getMaxResultForEmptySpaces(ResultTable inputTable) {
		List<Result> sortResultList = new ArrayList<Result>();
		for (ResultTableRow inputRow : inputTable.getResultRows()) {
			sortResultList.addAll(inputRow.getResults());
		}
		Collections.sort(sortResultList);
		for (int i = sortResultList.size() - 1; i >= 0; i--) {
			// There cannot be zero entries on the list...
			ResultType resultType = sortResultList.get(i).getResultType(); 
			if (Result.ResultType.TIME.equals(resultType)) {
				return new Result(null, ResultType.TIME, sortResultList.get(i).getResultValue() + 0.01);
			} else if (Result.ResultType.RANK.equals(resultType)) {
				return new Result(null, ResultType.RANK, sortResultList.get(i).getResultValue() + 1.0);
			}
		}
		return new Result(null, ResultType.EMPTY);
	}
}
