/*
 * Keeps only the athletes whose gender matches the sign of the single parameter. A parameter of 0
 * keeps the athletes whose gender cannot be mapped.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.AthleteInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Uebernimmt nur die Athleten eines Geschlechts: Parameter &gt; 0 weiblich, &lt; 0 maennlich (wie bei
 * Altersklassen-Ergebnissen W/M), 0 ohne Angabe.
 */
public class ResAggFilterGender extends AbstractResultAggregator {

	public ResAggFilterGender(ID id) {
		super(id, "Nach Geschlecht filtern (%1)", new String[] { "Geschlecht (1=weiblich, -1=männlich, 0=ohne Angabe)" },
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		double param = getParamsChecked(instance, 1)[0];
		// Only the sign counts, so 0.5 and 1 both mean female. Exactly 0 maps to null.
		Gender gender = param > 0 ? Gender.FEMALE : param < 0 ? Gender.MALE : null;
		// The comparison uses ==, so with a null target only rows whose converted gender is also
		// null pass.
		return filterRows(instance, row -> gender == Gender
				.fromSoapType(((AthleteInterface) getParticipant(instance, row)).getGender()));
	}
}
