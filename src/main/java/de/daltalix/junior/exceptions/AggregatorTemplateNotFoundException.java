/*
 * Exception for a missing aggregator template, always built with the fixed AGG_TEMPLATE_NOT_FOUND
 * code and no further parameters.
 */
package de.daltalix.junior.exceptions;

import de.daltalix.exceptions.ApGenericException;
import de.daltalix.exceptions.KnownExceptions;

public class AggregatorTemplateNotFoundException extends ApGenericException {

	private static final long serialVersionUID = 1L;

	public AggregatorTemplateNotFoundException() {
		super(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
	}
}
