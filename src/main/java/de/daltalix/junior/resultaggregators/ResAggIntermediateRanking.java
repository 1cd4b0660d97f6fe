/*
 * Ranks rows during an unfinished competition. Each row gets a two-column comparison row of the
 * count of valued results and their sum; rankRows orders by count first and sum second and emits
 * one RANK result per row.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.businessobjects.ResultUnit;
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
 * Zwischenwertung bei noch unvollstaendigen Ergebnissen: vorne liegt, wer mehr gueltige Ergebnisse hat, bei gleicher
 * Anzahl entscheidet deren Summe. Zeilen ohne gueltiges Ergebnis erhalten keinen Platz.
 */
public class ResAggIntermediateRanking extends AbstractResultAggregator {

	public ResAggIntermediateRanking(ID id) {
		super(id, "Zwischenwertung", new String[] {}, new AggregatorInterface(true, ANY_ATTEMPTS, null),
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		ResultTable inputTable = instance.getInputTable();
		List<ResultTableRankRow> rows = new ArrayList<ResultTableRankRow>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			// Only results with a value take part; EMPTY and info results are ignored for both the
			// count and the sum.
			List<Result> valued = new ArrayList<Result>();
			for (Result result : row.getResults()) {
				if (result.hasValue()) {
					valued.add(result);
				}
			}
			// Vergleichszeile: Anzahl (mehr ist besser), dann Summe
			List<Result> standing = new ArrayList<Result>();
			// A row with nothing valued gets EMPTY rather than a count of 0, which the class
			// description says leaves it without a place.
			standing.add(valued.isEmpty() ? new Result(null, ResultType.EMPTY) : new Result(null, ResultType.DISTANCE, valued.size()));
			// The sum of the valued results forms the tie-breaker column.
			standing.add(sumResults(valued, false));
			// The output row starts with no results, and the comparison row is held separately in
			// the rank row.
			rows.add(new ResultTableRankRow(newRow(row, new ArrayList<Result>()), new ResultTableRow(standing)));
		}
		// Column 0 is compared before column 1. For example, three results summing to 15.0 rank
		// ahead of two summing to 16.0, because count wins before sum.
		return newTable(instance, inputTable, 1,
				rankRows(rows, new ResultTableRankRowCompare(0).thenComparing(new ResultTableRankRowCompare(1))));
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		// One RANK result per row; the team flag follows the input.
		return new AggregatorInterface(instance.getInputTableFormat().isTeamInput(), 1, ResultUnit.RANK, ResultType.RANK);
	}
}
