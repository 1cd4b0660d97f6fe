package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import jakarta.xml.bind.annotation.XmlTransient;

import java.io.Serializable;

/**
 * Maps a result to the one it belongs to (athlete, team, bib or heat/lane).
 * The subclasses hold the id and all relations.
 */
@XmlTransient
public abstract class ResultMapper implements ApjDataBaseObject, Serializable, Comparable<ResultMapper> {

	private static final long serialVersionUID = 1L;

	public abstract Result getResult();

	abstract void setResult(Result result);

	@Override
	public abstract ID getId();

	@Override
	public abstract String getName();

	@Override
	public Competition getCompetition() throws PersistenceException {
		return getResult().getCompetition();
	}

	/**
	 * Maps the new result instead of the current one; the replaced result is deleted.
	 */
	public void mapResult(Result newResult) throws PersistenceException {
		Result oldResult = getResult();
		setResult(newResult);
		if (oldResult != newResult) {
			PersistenceProviderImpl.getInstance().removeResult(oldResult, false);
		}
	}

	/**
	 * Orders the mappers by their results (e.g. ranks ascending).
	 */
	@Override
	public int compareTo(ResultMapper o) {
		return getResult().compareTo(o.getResult());
	}

}
