/*
 * Derives an age-class value for each athlete row. The reference year is read once, and then each
 * row is turned into a single AGECLASS result whose size is the athlete's age in that year and
 * whose sign encodes the gender. The result is 0 when the gender or the birth year is missing.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.AthleteInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Ermittelt die Altersklasse jedes Athleten (z.B. W14, M15) aus Geschlecht und Alter im Jahr der Veranstaltung:
 * Wert + Alter fuer weiblich, - Alter fuer maennlich, 0 (ohne Angabe) ohne Geschlecht oder Jahrgang.
 */
public class ResAggAthleteToAgeLabel extends AbstractResultAggregator {

	public ResAggAthleteToAgeLabel(ID id) {
		// Takes no parameters and accepts only non-team input (first flag false) with any number
		// of attempts.
		super(id, "Altersklasse der Athleten", new String[] {}, new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// Fetched once before the row loop, so every row is aged against the same year.
		int year = getReferenceYear(instance);
		return reduceRows(instance, row -> {
			AthleteInterface athlete = (AthleteInterface) getParticipant(instance, row);
			// A gender that fromSoapType cannot map comes back as null and leaves the label at 0,
			// just like a missing birth year.
			Gender gender = Gender.fromSoapType(athlete.getGender());
			double label = 0.0;
			if (gender != null && athlete.getYearOfBirth() != null) {
				// The int product is widened to double. For example, a reference year 14 after the
				// birth year gives 14 for a female athlete and -14 for a male one.
				label = (year - athlete.getYearOfBirth()) * (Gender.FEMALE.equals(gender) ? 1 : -1);
			}
			return new Result(null, ResultType.AGECLASS, label);
		});
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) {
		// Always one result per row in the age-class unit, with the team flag fixed to false.
		return new AggregatorInterface(false, 1, ResultUnit.AGE_CLASS, ResultType.AGECLASS);
	}
}
