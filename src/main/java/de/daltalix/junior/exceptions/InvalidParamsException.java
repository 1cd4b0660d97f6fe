package de.daltalix.junior.exceptions;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Falsche Parameteranzahl eines Aggregators. Erbt von PersistenceException, da ResultAggregator.getResult/isTeamResult
 * sie weder fangen noch deklarieren.
 */
public class InvalidParamsException extends PersistenceException {

	private static final long serialVersionUID = 1L;

	public InvalidParamsException(String aggregatorName, String expected, String got) {
		super(KnownExceptions.INVALID_PARAMS_P3, aggregatorName, expected, got);
	}
}
