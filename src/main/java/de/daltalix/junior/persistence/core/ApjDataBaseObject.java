/*
 * The common contract of persisted objects: an ID, a name, and the owning competition, whose
 * lookup may throw PersistenceException.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.junior.businessobjects.IDObject;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;

public interface ApjDataBaseObject extends IDObject {
	ID getId();

	String getName();

	Competition getCompetition() throws PersistenceException;
}
