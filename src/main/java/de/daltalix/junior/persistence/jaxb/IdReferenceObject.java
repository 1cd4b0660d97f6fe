package de.daltalix.junior.persistence.jaxb;

import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.Map;
import java.util.Set;

/**
 * Object that references other objects by ID and maps these references itself on import.
 */
public interface IdReferenceObject {
	/**
	 * @return false if the object cannot be mapped and has to be dropped from the import
	 */
	boolean mapIds(Map<ID, ID> oldToNewIdMap) throws PersistenceException;

	Set<ID> getReferencedIDs();
}
