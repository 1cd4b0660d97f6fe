package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;

import java.util.Comparator;

/**
 * Orders rank rows by the result of one column of the original row, the best result first.
 * Equal results compare as 0 (same rank). Results without a rankable value (disqualified, not
 * attended, empty...) come after all rankable ones and are equal among each other.
 */
public class ResultTableRankRowCompare implements Comparator<ResultTableRankRow> {

	private final int colIndex;

	public ResultTableRankRowCompare(int colIndex) {
		this.colIndex = colIndex;
	}

	@Override
	public int compare(ResultTableRankRow o1, ResultTableRankRow o2) {
		Result r1 = o1.getOriginalRow().getResults().get(colIndex);
		Result r2 = o2.getOriginalRow().getResults().get(colIndex);
		boolean rankable1 = isRankable(r1.getResultType());
		boolean rankable2 = isRankable(r2.getResultType());
		if (rankable1 != rankable2) {
			return rankable1 ? -1 : 1;
		}
		if (!rankable1) {
			return 0;
		}
		if (r1.getResultType() != r2.getResultType()) {
			// unterschiedliche Ergebnisarten in einer Spalte: feste Reihenfolge, damit die Sortierung konsistent bleibt
			return r1.getResultType().compareTo(r2.getResultType());
		}
		return r1.compareTo(r2);
	}

	private static boolean isRankable(ResultType type) {
		return type == ResultType.DISTANCE || type == ResultType.TIME || type == ResultType.RANK;
	}

}
