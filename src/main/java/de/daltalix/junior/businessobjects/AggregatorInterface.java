package de.daltalix.junior.businessobjects;

import de.daltalix.junior.persistence.Result;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/**
 * The format of a result table: team or athlete rows, number of results per row (attempts),
 * the unit and the result types of the results. Used as output format of a result provider
 * and as supported input format of an aggregator template. Immutable.
 */
public class AggregatorInterface {

	private final boolean teamInput;
	private final int attempts;
	private final ResultUnit resultUnit;
	private final EnumSet<Result.ResultType> supportedResultTypes;

	/**
	 * @param resultUnit null, if mixed or any unit
	 * @param supportedResultTypes none, if not specified
	 */
	public AggregatorInterface(boolean teamInput, int attempts, ResultUnit resultUnit, Result.ResultType... supportedResultTypes) {
		this(teamInput, attempts, resultUnit, Arrays.asList(supportedResultTypes));
	}

	public AggregatorInterface(boolean teamInput, int attempts, ResultUnit resultUnit, Set<Result.ResultType> supportedResultTypes) {
		this(teamInput, attempts, resultUnit, (Iterable<Result.ResultType>) supportedResultTypes);
	}

	public AggregatorInterface(AggregatorInterface copySrc) {
		this(copySrc.teamInput, copySrc.attempts, copySrc.resultUnit, copySrc.supportedResultTypes);
	}

	private AggregatorInterface(boolean teamInput, int attempts, ResultUnit resultUnit, Iterable<Result.ResultType> supportedResultTypes) {
		this.teamInput = teamInput;
		this.attempts = attempts;
		this.resultUnit = resultUnit;
		this.supportedResultTypes = EnumSet.noneOf(Result.ResultType.class);
		if (supportedResultTypes != null) {
			for (Result.ResultType type : supportedResultTypes) {
				this.supportedResultTypes.add(type);
			}
		}
	}

	public boolean isTeamInput() {
		return teamInput;
	}

	/**
	 * the number of results per row
	 */
	public int getAttempts() {
		return attempts;
	}

	/**
	 * the unit of the results, null if mixed or not specified
	 */
	public ResultUnit getResultUnit() {
		return resultUnit;
	}

	/**
	 * @return a modifiable copy of the result types, empty if not specified
	 */
	public Set<Result.ResultType> getSupportedResultTypes() {
		return EnumSet.copyOf(supportedResultTypes);
	}

	/**
	 * Checks if a table of the given format can be used where this format is expected (this is
	 * the supported format): same team flag, no more attempts than supported, unit and result
	 * types only checked if specified on both sides.
	 */
	public boolean supports(AggregatorInterface input) {
		if (teamInput != input.teamInput || input.attempts > attempts) {
			return false;
		}
		if (resultUnit != null && input.resultUnit != null && !resultUnit.equals(input.resultUnit)) {
			return false;
		}
		return supportedResultTypes.isEmpty() || input.supportedResultTypes.isEmpty()
				|| supportedResultTypes.containsAll(input.supportedResultTypes);
	}

	@Override
	public boolean equals(Object oth) {
		if (oth instanceof AggregatorInterface) {
			AggregatorInterface o = (AggregatorInterface) oth;
			return teamInput == o.teamInput && attempts == o.attempts && Objects.equals(resultUnit, o.resultUnit)
					&& supportedResultTypes.equals(o.supportedResultTypes);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(teamInput, attempts, supportedResultTypes) ^ (resultUnit == null ? 0 : Objects.hashCode(resultUnit.getPatternString()));
	}

}
