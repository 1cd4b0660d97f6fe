/*
 * Keeps only the rows whose participant (athlete or team) belongs to the age class given by ID in
 * the single parameter. Team input is accepted, unlike the age-range filters.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AgeClassSetable;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Uebernimmt nur die Athleten bzw. Mannschaften einer Altersklasse (Parameter: ID der Altersklasse, bei Cups der
 * Cup-Altersklasse).
 */
public class ResAggFilterAgeClass extends AbstractResultAggregator {

	public ResAggFilterAgeClass(ID id) {
		super(id, "Nach Altersklasse filtern", new String[] { "Altersklassen-ID" },
				new AggregatorInterface(true, ANY_ATTEMPTS, null), new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// The parameter is read as an int and widened to long to build the ID compared below.
		ID ageClassId = new ID((long) getIntParam(getParamsChecked(instance, 1), 0, Integer.MIN_VALUE));
		return filterRows(instance, row -> {
			// The participant must implement AgeClassSetable, otherwise the cast throws
			// ClassCastException. The loop returns at the first matching ID, so belonging to
			// several classes is fine.
			for (AgeClassInterface ageClass : ((AgeClassSetable) getParticipant(instance, row)).getAgeClasses()) {
				if (ageClassId.equals(ageClass.getId())) {
					return true;
				}
			}
			// A participant with no age classes, or none that match, is dropped.
			return false;
		});
	}
}
