/*
 * Persistence-layer exception that passes a known exception detail and its text parameters
 * straight to the shared base exception.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.exceptions.ApGenericException;
import de.daltalix.exceptions.KnownExceptions;

public class PersistenceException extends ApGenericException {

	private static final long serialVersionUID = 1L;

	public PersistenceException(KnownExceptions exceptionDetail, String... parameters) {
		super(exceptionDetail, parameters);
	}
}
