/*
 * Passes the input table through unchanged in content, but asks for it with the flag that the
 * class description calls "completed only", so it keeps only entries whose results are complete.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Uebernimmt nur die Eingaben, deren Ergebnisse vollstaendig sind (Eingabetabelle "nur abgeschlossene").
 */
public class ResAggCompletedOnly extends AbstractResultAggregator {

	public ResAggCompletedOnly(ID id) {
		super(id, "Nur abgeschlossene Ergebnisse", new String[] {}, new AggregatorInterface(true, ANY_ATTEMPTS, null),
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		// The true argument selects the completed-only variant of the input table. This class does
		// no filtering itself; whatever that variant drops is absent here.
		ResultTable inputTable = instance.getInputTable(true);
		// Keeps the input's number of results per row and reuses its rows directly in the new
		// table.
		return newTable(instance, inputTable, inputTable.getNumberOfResultsInRows(), inputTable.getResultRows());
	}
}
