package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;

/**
 * Wie {@link ResAggRankToPenaltyTimeDlv}; Ergebnisse ohne Platz erhalten die als Parameter angegebene Strafzeit.
 */
public class ResAggRankToPenaltyTimeDlvExtended extends ResAggRankToPenaltyTimeDlv {

	public ResAggRankToPenaltyTimeDlvExtended(ID id) {
		super(id, "Platzierung in Strafzeit (DLV, ohne Platz %1 s)", "Strafzeit ohne Platz");
	}

	@Override
	protected double getUnrankedPenalty(int rows, double[] params) {
		return params[0];
	}
}
