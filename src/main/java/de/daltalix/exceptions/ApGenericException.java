/*
 * A checked exception that carries a KnownExceptions constant and string parameters. Its message
 * is the constant name, followed by the parameters when any are given: FOO with "a" and "b" gives
 * "FOO [a, b]", and FOO alone gives "FOO".
 */
package de.daltalix.exceptions;

import java.util.Arrays;
import java.util.List;

public class ApGenericException extends Exception {

	private static final long serialVersionUID = 1L;

	private final KnownExceptions exceptionDetail;
	private final List<String> parameters;

	public ApGenericException(KnownExceptions exceptionDetail, String... parameters) {
		super(exceptionDetail.name() + (parameters.length > 0 ? " " + Arrays.toString(parameters) : ""));
		this.exceptionDetail = exceptionDetail;
		// Arrays.asList returns a fixed-size list backed by the varargs array, so callers cannot
		// add to or remove from it.
		this.parameters = Arrays.asList(parameters);
	}

	public KnownExceptions getExceptionDetail() {
		return exceptionDetail;
	}

	public List<String> getParameters() {
		return parameters;
	}
}
