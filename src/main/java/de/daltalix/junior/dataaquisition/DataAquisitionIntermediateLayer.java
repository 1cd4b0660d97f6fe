/*
 * Removes assigned bibs from persistence together with the results mapped to them. removeOldBibs
 * passes each assigned bib whose number is not in the new list to removeBib, which refuses a bib
 * with results unless removal is forced.
 */
package de.daltalix.junior.dataaquisition;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.List;
import java.util.Set;

public class DataAquisitionIntermediateLayer {

	/**
	 * Entfernt alle zugewiesenen Startnummern, die nicht in newBibs enthalten sind.
	 */
	public static void removeOldBibs(Set<Bib> assignedBibs, List<Integer> newBibs, boolean forceResultRemove) throws PersistenceException {
		for (Bib bib : assignedBibs) {
			// An assigned bib 12 is kept only if 12 is in newBibs; an empty newBibs sends every
			// assigned bib to removeBib.
			if (!newBibs.contains(bib.getBib())) {
				removeBib(bib, forceResultRemove);
			}
		}
	}

	public static void removeBib(Bib bib, boolean forceResultRemove) throws PersistenceException {
		// The transaction is checked before any result or bib is touched.
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		Set<ResultMapper> assignedResults = PersistenceProviderImpl.getInstance().getResultMappers(bib);
		if (!assignedResults.isEmpty()) {
			// Without force, a bib with mapped results aborts with BIB_RESULTS_ALREADY_ASSIGNED;
			// bibs handled earlier in removeOldBibs have already been processed by then.
			if (!forceResultRemove) {
				throw new PersistenceException(KnownExceptions.BIB_RESULTS_ALREADY_ASSIGNED);
			}
			for (ResultMapper resMap : assignedResults) {
				PersistenceProviderImpl.getInstance().removeResult(resMap);
			}
		}
		// The bib is removed only after all of its mapped results.
		PersistenceProviderImpl.getInstance().removeObject(bib);
	}
}
