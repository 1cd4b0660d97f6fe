/*
 * Declares the import contract for participant streams: an implementation reads the given stream
 * text into the given Competition and has the servlet context available.
 */
package de.daltalix.interfaces;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.servlet.ServletContext;

public interface APJExternalParticipantImportInterface extends APJExternalInterface {
	
	public void importStream(String stream, Competition daltaLix, ServletContext servletContext) throws PersistenceException, ApjRuntimeException;

}
