package de.daltalix.junior.businessobjects;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;

/**
 * Something a result can be mapped to (athlete, team or bib).
 */
public interface AbstractAthleteAssignment extends ApjDataBaseObject {

}
