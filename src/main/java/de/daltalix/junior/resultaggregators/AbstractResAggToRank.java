/*
 * Turns each row of an input result table into a row of ranks, one rank per column, and lets
 * subclasses decide through createResult what result each rank becomes. getResult pairs every
 * input row with a fresh, empty rank row. For each column it then sorts the pairs by that column,
 * hands out ranks and prepends them to the rank rows. The output table keeps the input's column
 * count, team flag and completeness, and its interface reports the RANK unit and result type.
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
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbstractResAggToRank extends AbstractResultAggregator {

	public AbstractResAggToRank(ID id, String identifier, String[] parameterNames, AggregatorInterface... supportedInputs) {
		super(id, identifier, parameterNames, supportedInputs);
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		ResultTable inputTable = instance.getInputTable();
		List<ResultTableRow> resultRows = new ArrayList<ResultTableRow>();
		List<ResultTableRankRow> tempList = new ArrayList<ResultTableRankRow>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			tempList.add(new ResultTableRankRow(newRankRow(row), row));
		}
		// Columns are processed from last to first and each rank is inserted at position 0, so
		// every rank row ends up with its ranks in the original column order. Because
		// Collections.sort is stable, the final row order follows column 0, with ties left in the
		// order of the previous column's sort.
		for (int colIndex = inputTable.getNumberOfResultsInRows() - 1; colIndex >= 0; colIndex--) {
			Comparator<ResultTableRankRow> comp = new ResultTableRankRowCompare(colIndex);
			// An empty input table skips ranking and yields a table with no rows.
			if (tempList.size() > 0) {
				Collections.sort(tempList, comp);
				int rank = 1;
				tempList.get(0).getRankRow().getResults().add(0, createResult(rank, tempList.get(0).getOriginalRow().getResults().get(colIndex)));
				for (int i = 1; i < tempList.size(); i++) {
					// Tied rows share a rank, and the next differing row jumps to its position
					// plus one: if the first two rows compare equal and the third differs, the
					// ranks are 1, 1, 3.
					if (comp.compare(tempList.get(i - 1), tempList.get(i)) != 0) {
						rank = i + 1;
					}
					tempList.get(i).getRankRow().getResults().add(0, createResult(rank, tempList.get(i).getOriginalRow().getResults().get(colIndex)));
				}
			}
		}
		for (ResultTableRankRow row : tempList) {
			resultRows.add(row.getRankRow());
		}
		ResultTable resultTable = new ResultTable(inputTable.getNumberOfResultsInRows(),
				inputTable.isTeamResult(), getOutputInterface(instance), resultRows, inputTable.isAllInputsComplete());
		return resultTable;
	}

	/**
	 * create the result for the given rank in the next resultrow.
	 * 
	 * @param rank
	 *            neue platzierung
	 * @param result
	 *            altes ergebnis
	 * @return result with next rank.
	 */
	protected abstract Result createResult(int rank, Result result);


	/**
	 * Creates an empty rank row that carries over the athlete, team ids and sub-team index of the
	 * input row, so the ranks stay linked to the same competitor.
	 */
	private ResultTableRow newRankRow(ResultTableRow input) {
		List<Result> results = new ArrayList<Result>();
		ResultTableRow res = new ResultTableRow(results);
		res.setAssociatedAthleteId(input.getAthleteID());
		res.addAssociatedTeamIds(input.getTeamIds());
		res.setSubTeamIndex(input.getSubTeamIndex());
		return res;
	}

	@Override
	public boolean isTeamResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		return instance.getInputTable().isTeamResult();
	}

	@Override
	public int getMaxAttempts(ResultAggregator instance) throws InvalidParamsException, InvalidInputTableException,
			ApjRuntimeException, PersistenceException {
		return instance.getInputTable().getNumberOfResultsInRows();
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		return new AggregatorInterface(inputTableFormat.isTeamInput(), inputTableFormat.getAttempts(), ResultUnit.RANK, Result.ResultType.RANK);
	}
}
