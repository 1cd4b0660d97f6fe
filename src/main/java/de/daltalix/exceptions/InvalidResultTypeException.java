package de.daltalix.exceptions;

/**
 * Unchecked: new Result(..) wird auch aus Methoden ohne throws-Klausel aufgerufen (z.B. in den Aggregatoren).
 * ApjRuntimeException bildet sie auf INVALID_RESULT_TYPE ab.
 */
public class InvalidResultTypeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidResultTypeException() {
		super(KnownExceptions.INVALID_RESULT_TYPE.name());
	}
}
