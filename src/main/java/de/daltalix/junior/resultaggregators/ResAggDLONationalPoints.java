/*
 * Converts performances into national-table points. The discipline number picks a "dlo." table
 * entry, whose semicolon-separated coefficients choose between the running formula and the
 * jumping/throwing formula. Each valued result becomes a DISTANCE result of floored, non-negative
 * points; results without a value are copied. The attempt count and team flag follow the input.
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
 * Rechnet Leistungen nach der nationalen Punktetabelle in Punkte um. Die Disziplin (Eintrag dlo.&lt;Nr&gt; =
 * D;a;c;Z) bestimmt die Formel: Lauf (D &gt; 0) P = (D / (t + Z) - a) / c mit dem Zuschlag Z nur bei Handzeitnahme,
 * Sprung/Wurf (D = 0) P = (Wurzel(m) - a) / c; abgerundet, mindestens 0. Ergebnisse ohne Wert bleiben unveraendert.
 */
public class ResAggDLONationalPoints extends AbstractResultAggregator {

	public ResAggDLONationalPoints(ID id) {
		super(id, "Nationale Punkte (Disziplin %1)", new String[] { "Disziplin", "Handzeitnahme (1=ja)" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		double[] params = getParamsChecked(instance, 2);
		// The first parameter selects the table entry key, and the entry is split into the fields
		// D, a, c and optionally Z.
		String[] coefficients = getTableEntry("dlo." + getIntParam(params, 0, 1)).split(";");
		// D greater than 0 selects the running formula, which treats the result as a time; D of 0
		// selects the square-root formula for jumps and throws.
		double distance = Double.parseDouble(coefficients[0].trim());
		double a = Double.parseDouble(coefficients[1].trim());
		double c = Double.parseDouble(coefficients[2].trim());
		// The fourth field is read only when the second parameter is exactly 1.0, so entries
		// without a Z field work as long as hand timing is off.
		double handTimingAddition = params[1] == 1.0 ? Double.parseDouble(coefficients[3].trim()) : 0.0;
		return mapResults(instance, instance.getInputTable(), result -> {
			if (!result.hasValue()) {
				return copyResult(result);
			}
			// For a run, with D=100, t=12.0, Z=0.24, a=5 and c=0.01, value = 100/12.24 ≈ 8.1699,
			// which gives (8.1699-5)/0.01 ≈ 316.99 and then 316 points.
			double value = distance > 0 ? distance / (result.getResultValue() + handTimingAddition)
					: Math.sqrt(result.getResultValue());
			// Flooring comes before clamping, so values below a give 0 instead of negative points.
			// DISTANCE makes more points the better result.
			return new Result(null, ResultType.DISTANCE, Math.max(0.0, Math.floor((value - a) / c)));
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// The attempt count and team flag are kept, so each input result maps to one points
		// result.
		return new AggregatorInterface(inputTableFormat.isTeamInput(), inputTableFormat.getAttempts(),
				ResultUnit.POINTS, ResultType.DISTANCE);
	}
}
