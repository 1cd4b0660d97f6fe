/*
 * Ranks every column of the input rows like the plain rank aggregator, except that a result whose
 * type has no associated value becomes DISQ instead of a rank.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;

/**
 * Class: ResAggToRankDisq
 * Description: Calculate the resulting rankings; results without a value become disqualified.
 */

public class ResAggToRankDisq extends AbstractResAggToRank {

	public ResAggToRankDisq(ID id) {
		super(id, "Rangfolge auswerten mit Disq.", new String[]{},
				new AggregatorInterface(true, 100000000, null), new AggregatorInterface(false, 100000000, null));
	}

	@Override
	protected Result createResult(int rank, Result result) {
		// A DISQ row still occupies its position, so the rows after it are numbered as if it were
		// ranked.
		if(ResultType.isValueAssociated(result.getResultType())) {
			return new Result(null, ResultType.RANK, rank);
		} else {
			return new Result(null, ResultType.DISQ);
		}
	}
}
