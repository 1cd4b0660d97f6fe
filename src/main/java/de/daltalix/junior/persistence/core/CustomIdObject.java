package de.daltalix.junior.persistence.core;

import de.daltalix.junior.persistence.ID;

/**
 * Objekt mit einer fortlaufenden Nummer je Veranstaltung (Feld "customId", siehe Competition.initCustomIds).
 */
public interface CustomIdObject {
	Integer getCustomId();

	ID getId();
}
