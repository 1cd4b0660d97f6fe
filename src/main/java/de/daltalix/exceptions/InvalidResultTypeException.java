package de.daltalix.exceptions;

/**
 * Unchecked: new Result(..) wird auch aus Methoden ohne throws-Klausel aufgerufen (z.B. in den Aggregatoren).
 */
public class InvalidResultTypeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidResultTypeException() {
		super(KnownExceptions.INVALID_RESULT_TYPE.name());
	}
}
