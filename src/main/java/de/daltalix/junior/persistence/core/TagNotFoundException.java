/*
 * Persistence exception for a missing tag; its message becomes the single parameter of the UNKNOWN
 * detail.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.exceptions.KnownExceptions;

public class TagNotFoundException extends PersistenceException {

	private static final long serialVersionUID = 1L;

	public TagNotFoundException(String message) {
		super(KnownExceptions.UNKNOWN, message);
	}
}
