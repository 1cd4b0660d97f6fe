package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.businessobjects.ResultTableRow;

/**
 * Pair of the row collecting the ranks and the row of the input table the ranks are calculated from.
 */
public class ResultTableRankRow {

	private final ResultTableRow rankRow;
	private final ResultTableRow originalRow;

	public ResultTableRankRow(ResultTableRow rankRow, ResultTableRow originalRow) {
		this.rankRow = rankRow;
		this.originalRow = originalRow;
	}

	public ResultTableRow getRankRow() {
		return rankRow;
	}

	public ResultTableRow getOriginalRow() {
		return originalRow;
	}

}
