package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Rechnet Platzierungen nach der DLV-Strafzeittabelle (Eintrag dlv.penaltyTime, Sekunden fuer Platz 1, 2, ...) in
 * Strafzeiten um. Plaetze hinter der Tabelle und Ergebnisse ohne Platz erhalten ihren letzten Wert.
 */
public class ResAggRankToPenaltyTimeDlv extends ResAggRankToPenaltyTime {

	public ResAggRankToPenaltyTimeDlv(ID id) {
		this(id, "Platzierung in Strafzeit (DLV)");
	}

	protected ResAggRankToPenaltyTimeDlv(ID id, String identifier, String... parameterNames) {
		super(id, identifier, parameterNames);
	}

	@Override
	protected double getPenalty(int rank, double[] params) throws PersistenceException {
		String[] penalties = getTableEntry("dlv.penaltyTime").split(",");
		return Double.parseDouble(penalties[Math.min(rank, penalties.length) - 1].trim());
	}

	@Override
	protected double getUnrankedPenalty(int rows, double[] params) throws PersistenceException {
		return getPenalty(Integer.MAX_VALUE, params);
	}
}
