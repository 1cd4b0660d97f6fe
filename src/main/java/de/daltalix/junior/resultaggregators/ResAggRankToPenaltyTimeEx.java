package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;

/**
 * Wie {@link ResAggRankToPenaltyTime}, die Strafzeit ist aber auf einen Hoechstwert begrenzt; Ergebnisse ohne Platz
 * erhalten den Hoechstwert.
 */
public class ResAggRankToPenaltyTimeEx extends ResAggRankToPenaltyTime {

	public ResAggRankToPenaltyTimeEx(ID id) {
		super(id, "Platzierung in Strafzeit (%1 s je Platz, höchstens %2 s)", "Sekunden je Platz", "Höchste Strafzeit");
	}

	@Override
	protected double getPenalty(int rank, double[] params) {
		return Math.min((rank - 1) * params[0], params[1]);
	}

	@Override
	protected double getUnrankedPenalty(int rows, double[] params) {
		return params[1];
	}
}
