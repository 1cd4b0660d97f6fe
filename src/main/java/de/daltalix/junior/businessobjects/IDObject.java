package de.daltalix.junior.businessobjects;

import de.daltalix.junior.persistence.ID;

/**
 * An object which is identified by an ID.
 */
public interface IDObject {

	public ID getId();

}
