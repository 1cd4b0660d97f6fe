/*
 * Converts each result of the input table into points using a comma-separated list of limit:points
 * levels, read from the table entry waldenbuch.<number>, where the number comes from the single
 * checked aggregator parameter. The list is read and split once per getResult call, and then
 * mapResults applies the per-result rule to every input result. Results without a value are copied
 * unchanged. All others become DISTANCE results holding the points, so the output interface
 * reports POINTS with the same team flag and attempt count as the input.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Rechnet Leistungen nach einer Waldenbucher Punktetabelle in Punkte um. Die Tabelle (Eintrag waldenbuch.&lt;Nr&gt;)
 * listet Grenzwert:Punkte, die beste Stufe zuerst; es zaehlt die erste erreichte Stufe, sonst 0 Punkte. Ergebnisse
 * ohne Wert bleiben unveraendert.
 */
public class ResAggResultToWaldenbuchPoints extends AbstractResultAggregator {

	public ResAggResultToWaldenbuchPoints(ID id) {
		super(id, "Waldenbuch-Punkte (Tabelle %1)", new String[] { "Tabelle" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		String[] table = getTableEntry("waldenbuch." + getIntParam(getParamsChecked(instance, 1), 0, 1)).split(",");
		return mapResults(instance, instance.getInputTable(), result -> {
			if (!result.hasValue()) {
				return copyResult(result);
			}
			// The direction comes from the result type: where a lower value ranks higher (such as
			// times), a level is reached when the value is at or below its limit; otherwise it
			// must be at or above.
			boolean lowerIsBetter = result.getResultType().isLowerValueHigherRanked();
			// Levels are tried in the order listed and the first one reached wins, so the entry
			// must list the best level first; e.g. with "12:3,10:2" and a distance of 11, 12 is
			// not reached but 10 is, giving 2 points.
			for (String level : table) {
				String[] limitPoints = level.split(":");
				double limit = Double.parseDouble(limitPoints[0].trim());
				if (lowerIsBetter ? result.getResultValue() <= limit : result.getResultValue() >= limit) {
					return new Result(null, ResultType.DISTANCE, Double.parseDouble(limitPoints[1].trim()));
				}
			}
			// A value that reaches no level gets 0 points instead of keeping its raw value.
			return new Result(null, ResultType.DISTANCE, 0.0);
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		return new AggregatorInterface(inputTableFormat.isTeamInput(), inputTableFormat.getAttempts(),
				ResultUnit.POINTS, ResultType.DISTANCE);
	}
}
