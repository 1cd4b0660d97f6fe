/*
 * Builds team rows from athlete rows. The results of each input row are pooled under every team id
 * on that row. Each team then keeps its best N results through getBestNResults, with an EMPTY
 * result as the filler for missing places. Teams appear in the order they first occur in the input
 * because a LinkedHashMap keeps insertion order. The output is marked as team input with N
 * attempts and keeps the input's unit and result types.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mannschaftswertung: fasst die Athletenzeilen je Mannschaft zusammen. Die Mannschaftszeile enthaelt die besten N
 * Ergebnisse aller Mannschaftsmitglieder (fehlende Plaetze leer).
 */
public class ResAggToTeam extends AbstractResAggBestLtNAttempts {

	public ResAggToTeam(ID id) {
		super(id, "Mannschaftswertung: beste %1 Ergebnisse", new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// N comes from the aggregator parameter through getN and is also the column count of the
		// output table and of the output interface.
		int n = getN(instance);
		ResultTable inputTable = instance.getInputTable();
		Map<ID, List<Result>> teamResults = new LinkedHashMap<ID, List<Result>>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			for (ID teamId : row.getTeamIds()) {
				// An athlete row listing several teams contributes all of its results to each of
				// them.
				teamResults.computeIfAbsent(teamId, k -> new ArrayList<Result>()).addAll(row.getResults());
			}
		}
		// A single EMPTY result is shared as the filler for every team that has fewer than N
		// results.
		Result emptyResult = new Result(null, ResultType.EMPTY);
		List<ResultTableRow> resultRows = new ArrayList<ResultTableRow>();
		for (Map.Entry<ID, List<Result>> entry : teamResults.entrySet()) {
			// The pooled results are wrapped in a temporary row only so that getBestNResults can
			// be reused; the real team row is then built from its selection.
			ResultTableRow teamRow = new ResultTableRow(getBestNResults(new ResultTableRow(entry.getValue()), n, emptyResult, true));
			teamRow.addAssociatedTeamId(entry.getKey());
			resultRows.add(teamRow);
		}
		return newTable(instance, inputTable, n, resultRows);
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// Must match getResult: the team flag is true and the attempt count is the same N.
		return new AggregatorInterface(true, getN(instance), inputTableFormat.getResultUnit(),
				inputTableFormat.getSupportedResultTypes());
	}
}
