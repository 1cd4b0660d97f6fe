/*
 * Keeps the athletes whose age, counted as the reference year minus the birth year, lies inside an
 * inclusive range. Subclasses such as the single-age filter reuse getResult through the protected
 * constructor, since min and max are read from the first and last parameter.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.AthleteInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Uebernimmt nur die Athleten, deren Alter (Jahr der Veranstaltung - Jahrgang) im Bereich liegt; Athleten ohne
 * Jahrgang entfallen.
 */
public class ResAggFilterAgeRange extends AbstractResultAggregator {

	public ResAggFilterAgeRange(ID id) {
		this(id, "Alter %1 bis %2 filtern", "Mindestalter", "Höchstalter");
	}

	/**
	 * Lets subclasses supply their own identifier and parameter names. Only non-team input is
	 * accepted, because the participant is cast to AthleteInterface.
	 */
	protected ResAggFilterAgeRange(ID id, String identifier, String... parameterNames) {
		super(id, identifier, parameterNames, new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// The parameter count follows the parameter names: 2 here, and 1 for the single-age
		// subclass.
		double[] params = getParamsChecked(instance, getParameterNames().size());
		int minAge = getIntParam(params, 0, 0);
		// With one parameter the last index is 0, so the minimum and maximum coincide and, for
		// example, a parameter of 12 keeps only athletes aged exactly 12.
		int maxAge = getIntParam(params, params.length - 1, 0);
		int year = getReferenceYear(instance);
		return filterRows(instance, row -> {
			Integer yearOfBirth = ((AthleteInterface) getParticipant(instance, row)).getYearOfBirth();
			// Both bounds are inclusive: min 10 and max 12 keeps ages 10, 11 and 12. A null birth
			// year short-circuits to false.
			return yearOfBirth != null && year - yearOfBirth >= minAge && year - yearOfBirth <= maxAge;
		});
	}
}
