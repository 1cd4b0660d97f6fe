/*
 * Reduces each row of an input table, team or individual, to a single result holding the average
 * of its values. A row's result type comes from its first result whose type uses a value. Types
 * without an associated value pass through unaveraged, and rows mixing types are disqualified. The
 * output table has one column and keeps the input's lower-is-better setting and supported result
 * types.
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

public class ResAggAvgRow extends AbstractResultAggregator {

	public ResAggAvgRow(ID id) {
		super(id, "Durchschnitt Versuche", new String[] {}, new AggregatorInterface(true, 100000000, null),
				new AggregatorInterface(false, 100000000, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		ResultTable inputTable = instance.getInputTable();

		List<ResultTableRow> resultRows = new ArrayList<ResultTableRow>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			List<Result> results = new ArrayList<Result>();
			// Stays INVALIDATTEMPT when no result in the row has a type that uses a value, for
			// example in an empty row.
			ResultType resultType = ResultType.INVALIDATTEMPT;
			// First determine the result type.
			for (Result rt : row.getResults()) {
				if (rt.getResultType().isValueUsed()) {
					resultType = rt.getResultType();
					break;
				}
			}
			Result newResult;
			if(!ResultType.isValueAssociated(resultType)) {
				// Pass though any results
				newResult = new Result(null, resultType);
			} else {
				int noOfvalues = 0;
				Double sum = 0.0;
				newResult = new Result(null, resultType, 0.0);
				for (Result curRes : row.getResults()) {
					// Every result must share the row's type; a single differing result, such as
					// an EMPTY entry next to TIME entries, replaces the average with DISQ and
					// stops the loop.
					if(!newResult.getResultType().equals(curRes.getResultType())) {
						newResult = new Result(null, ResultType.DISQ);
						break;
					} else {
						sum += curRes.getResultValue();
						noOfvalues++;
					}
				}
				// Skipped after DISQ; otherwise at least one result matched, so noOfvalues is
				// positive: TIME values 10.0 and 12.0 give 22.0 / 2 = 11.0.
				if (ResultType.isValueAssociated(newResult.getResultType())) {
					newResult.setValue(resultType, sum/noOfvalues);
				}
			}
			results.add(newResult);
			ResultTableRow res = new ResultTableRow(results);
			res.setAssociatedAthleteId(row.getAthleteID());
			res.addAssociatedTeamIds(row.getTeamIds());
			res.setSubTeamIndex(row.getSubTeamIndex());
			resultRows.add(res);
		}

		// One result per row, matching getMaxAttempts.
		ResultTable result = new ResultTable(1, inputTable.isTeamResult(), getOutputInterface(instance), resultRows,
				inputTable.isAllInputsComplete());
		return result;
	}

	@Override
	public boolean isTeamResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		return instance.getInputTable().isTeamResult();
	}

	@Override
	public int getMaxAttempts(ResultAggregator instance) {
		return 1;
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();

		return new AggregatorInterface(inputTableFormat.isTeamInput(), getMaxAttempts(instance), new ResultUnit(
				null, inputTableFormat.getResultUnit().lowerValuesAreBetterRank()),
				inputTableFormat.getSupportedResultTypes());
	}
}
