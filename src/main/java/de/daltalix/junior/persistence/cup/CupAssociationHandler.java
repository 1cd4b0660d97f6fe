package de.daltalix.junior.persistence.cup;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.Collection;

/**
 * Ein Cup-Element (Altersklasse, Team, Athlet), dem je Veranstaltung des Cups hoechstens ein Element der Veranstaltung
 * zugeordnet ist.
 *
 * @param <T>
 *            Typ der zugeordneten Veranstaltungselemente
 */
public interface CupAssociationHandler<T extends ApjDataBaseObject> extends ApjDataBaseObject {

	/**
	 * Initialisiert ein neues Cup-Element mit den Daten des Veranstaltungselements (ohne es zuzuordnen).
	 */
	void initFromBaseObject(Cup cup, T item) throws PersistenceException;

	void setAssignmentCompleted(boolean assignmentCompleted);

	Collection<T> getCompetitionItems() throws PersistenceException;

	/**
	 * Ordnet das Veranstaltungselement zu.
	 *
	 * @throws CompetitionAlreadyReferencedException
	 *             wenn bereits ein Element derselben Veranstaltung zugeordnet ist
	 */
	void addCompItem(T item, Similarity similarity, boolean transitiveReassignment)
			throws PersistenceException, ApjRuntimeException;

	void removeCompItem(T item) throws PersistenceException;

	Cup getCup();

	/**
	 * Prueft ein geaendertes, zugeordnetes Veranstaltungselement und ordnet es bei Bedarf neu zu.
	 */
	void modifiedItem(T item, boolean transitiveReassignment) throws ApjRuntimeException, PersistenceException;

	/**
	 * Ordnet das Element bei perfekter Uebereinstimmung sofort zu.
	 *
	 * @return 0: zugeordnet, 1: verschieden, sonst die Distanz des aehnlichen Elements
	 */
	double assignIfFits(T item, boolean transitiveReassignment) throws PersistenceException, ApjRuntimeException;

	/**
	 * Entfernt die Zuordnung, falls vorhanden.
	 *
	 * @return <code>true</code> wenn das Element zugeordnet war
	 */
	boolean removeIfContains(T item) throws PersistenceException;

	int getNoOfItems();

	void addCustomInfo(CustomCupColumn column, String value) throws PersistenceException, ApjRuntimeException;
}
