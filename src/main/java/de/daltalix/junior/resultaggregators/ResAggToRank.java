/*
 * Ranks every column of the input rows, turning each position into a plain RANK result whatever
 * the original result was.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;

/**
 * Class: ResAggToRank
 * Description: Calculate the resulting rankings.
 */

public class ResAggToRank extends AbstractResAggToRank {

	public ResAggToRank(ID id) {
		super(id, "Rangfolge auswerten", new String[]{},
				new AggregatorInterface(true, 100000000, null), new AggregatorInterface(false, 100000000, null));
	}

	@Override
	protected Result createResult(int rank, Result result) {
		// The original result is ignored, so results without a value still receive a rank.
		return new Result(null, ResultType.RANK, rank);
	}
}
