package de.daltalix.webclient.rest.exceptions;

/**
 * Marker for additional context data attached to an error response.
 */
public interface APJExceptionContext {}
