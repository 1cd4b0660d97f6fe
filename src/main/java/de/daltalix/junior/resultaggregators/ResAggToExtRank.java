/*
 * Ranks the rows of the input table and outputs one rank result per row. A comparator chain is
 * built from per-column comparators that read the original rows. Each input row is then paired
 * with a new empty row, and rankRows assigns ranks using that chain. Parameter 1 chooses between
 * ranking on the first column only and using every further column, in order, as a tie-breaker.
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
import java.util.Comparator;
import java.util.List;

/**
 * Rangfolge nach dem ersten Ergebnis der Zeile; mit Nebenwertung (Parameter 1) entscheiden bei Gleichstand die
 * folgenden Ergebnisse der Reihe nach. Ergebnis: ein Platz je Zeile.
 */
public class ResAggToExtRank extends AbstractResultAggregator {

	public ResAggToExtRank(ID id) {
		super(id, "Rangfolge mit Nebenwertung", new String[] { "Nebenwertung (1=ja)" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// Only exactly 1.0 turns the secondary ranking on; any other value ranks by the first
		// column alone.
		boolean secondaryRanking = getParamsChecked(instance, 1)[0] == 1.0;
		ResultTable inputTable = instance.getInputTable();
		// Math.min(1, ...) gives zero comparators for a table without columns, so all rows then
		// compare equal; e.g. 3 columns give 3 comparators with secondary ranking and 1 without.
		int columns = secondaryRanking ? inputTable.getNumberOfResultsInRows() : Math.min(1, inputTable.getNumberOfResultsInRows());
		// The chain starts from a comparator that treats everything as equal, so every column can
		// be appended the same way; a later column only decides when all earlier ones tie.
		Comparator<ResultTableRankRow> comp = (o1, o2) -> 0;
		for (int colIndex = 0; colIndex < columns; colIndex++) {
			comp = comp.thenComparing(new ResultTableRankRowCompare(colIndex));
		}
		List<ResultTableRankRow> rows = new ArrayList<ResultTableRankRow>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			// The rank row starts empty, and the input row is kept beside it because the column
			// comparators read the original results.
			rows.add(new ResultTableRankRow(newRow(row, new ArrayList<Result>()), row));
		}
		return newTable(instance, inputTable, 1, rankRows(rows, comp));
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		return new AggregatorInterface(instance.getInputTableFormat().isTeamInput(), 1, ResultUnit.RANK, ResultType.RANK);
	}
}
