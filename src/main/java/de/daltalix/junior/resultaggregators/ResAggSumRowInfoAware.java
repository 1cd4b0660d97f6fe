package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;

/**
 * Summe der Ergebnisse einer Zeile; enthaelt die Zeile ein Info-Ergebnis (n.a., disq., aufg. ...), ist dieses das
 * Ergebnis der Zeile.
 */
public class ResAggSumRowInfoAware extends ResAggSumRow {

	public ResAggSumRowInfoAware(ID id) {
		super(id, "Summe Versuche mit Info", true);
	}
}
