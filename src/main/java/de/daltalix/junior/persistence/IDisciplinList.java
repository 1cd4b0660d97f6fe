package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * A slot (heat and position) in the start list of a discipline.
 */
public interface IDisciplinList extends ApjDataBaseObject {

	public int getVersion();

	public Disciplin getDisciplin();

	public int getHeatNo();

	public int getPosInHeat();

	public void setHeatNo(int heatNo) throws PersistenceException;

	public void setPosInHeat(int posInHeat) throws PersistenceException;

}
