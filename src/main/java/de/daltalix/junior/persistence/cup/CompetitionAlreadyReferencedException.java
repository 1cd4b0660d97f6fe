/*
 * Subtype of PersistenceException in the cup package that forwards the detail and parameters
 * unchanged, so callers can catch this case on its own.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.PersistenceException;

public class CompetitionAlreadyReferencedException extends PersistenceException {

	private static final long serialVersionUID = 1L;

	public CompetitionAlreadyReferencedException(KnownExceptions exceptionDetail, String... parameters) {
		super(exceptionDetail, parameters);
	}
}
