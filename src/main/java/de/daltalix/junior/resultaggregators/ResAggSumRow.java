/*
 * Reduces each row of the input table to a single result, the sum that sumResults computes over
 * the row's results. The output therefore has one attempt per row and keeps the input's team flag,
 * unit and result types. The infoAware flag is fixed at construction and passed to sumResults for
 * every row; the public constructor turns it off, and subclasses can turn it on through the
 * protected constructor.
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
 * Summe der Ergebnisse einer Zeile. Ergebnisse ohne Wert zaehlen nicht; hat die Zeile keines mit Wert, bleibt ihr
 * erstes Info-Ergebnis (n.a., disq. ...) stehen.
 */
public class ResAggSumRow extends AbstractResultAggregator {

	/**
	 * Decided per aggregator type at construction and forwarded unchanged to sumResults; it is
	 * what separates this class from its info-aware subclass.
	 */
	private final boolean infoAware;

	public ResAggSumRow(ID id) {
		this(id, "Summe Versuche", false);
	}

	protected ResAggSumRow(ID id, String identifier, boolean infoAware) {
		super(id, identifier, new String[] {}, new AggregatorInterface(true, ANY_ATTEMPTS, null),
				new AggregatorInterface(false, ANY_ATTEMPTS, null));
		this.infoAware = infoAware;
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		return reduceRows(instance, row -> sumResults(row.getResults(), infoAware));
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// The attempt count is 1 because getResult reduces each row to one sum.
		return new AggregatorInterface(inputTableFormat.isTeamInput(), 1, inputTableFormat.getResultUnit(),
				inputTableFormat.getSupportedResultTypes());
	}
}
