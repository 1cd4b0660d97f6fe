package de.daltalix.junior.persistence.core;

/**
 * Objekt mit Versionszählern für abhängige Listen (z.B. die Disziplinliste einer Disziplin).
 */
public interface VersionControlledObject {
	/**
	 * Erhöht die Version des Tags einmal pro Schreibtransaktion und liefert sie.
	 */
	int getIncrementedVersionInTransaction(String tag) throws TagNotFoundException, PersistenceException;
}
