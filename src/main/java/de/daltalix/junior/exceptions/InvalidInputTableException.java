/*
 * Exception for an invalid input table, always built with the INVALID_INPUT_TABLE code and no
 * parameters.
 */
package de.daltalix.junior.exceptions;

import de.daltalix.exceptions.ApGenericException;
import de.daltalix.exceptions.KnownExceptions;

public class InvalidInputTableException extends ApGenericException {

	private static final long serialVersionUID = 1L;

	public InvalidInputTableException() {
		super(KnownExceptions.INVALID_INPUT_TABLE);
	}
}
