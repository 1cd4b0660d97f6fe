/*
 * Carries a result table's type together with the result choices a client can pick from, while
 * subclasses add the actual participant rows. Each ResultChoice pairs a result value type with at
 * most one extra, either a penalty in seconds or a ResultInfo, because no constructor sets both.
 * Choices compare by value over all three fields, so equal choices match in equals and in
 * hash-based collections.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ResultValueType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Objects;

public class AbstractResults {
	
	public static class ResultChoice {
		@Schema(requiredMode = REQUIRED)
		private final ResultValueType resultInfo;
		private final ResultInfo resultInfoInfo;
		private final Double penaltySec;
		
		/**
		 * Penalty variant: the ResultInfo part is left null, so equals tells this apart from the
		 * ResultInfo variant.
		 */
		public ResultChoice(ResultValueType resultInfo, Double penaltySec) {
			this.resultInfo = resultInfo;
			this.resultInfoInfo = null;
			this.penaltySec = penaltySec;
		}
		public ResultChoice(ResultValueType resultInfo) {
			this.resultInfo = resultInfo;
			this.resultInfoInfo = null;
			this.penaltySec = null;
		}
		public ResultChoice(ResultValueType resultInfo, ResultInfo resultInfoInfo) {
			this.resultInfo = resultInfo;
			this.resultInfoInfo = resultInfoInfo;
			this.penaltySec = null;
		}
		public ResultValueType getResultInfo() {
			return resultInfo;
		}
		public ResultInfo getResultInfoInfo() {
			return resultInfoInfo;
		}
		public Double getPenaltySec() {
			return penaltySec;
		}
		
		
		/**
		 * Hashes the same three fields that equals compares, so equal choices share a hash code;
		 * Objects.hash accepts the null extras.
		 */
		@Override
		public int hashCode() {
			return Objects.hash(getPenaltySec(), getResultInfo(), getResultInfoInfo());
		}
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof ResultChoice oth) {
				return Objects.equals(getPenaltySec(), oth.getPenaltySec()) &&
						Objects.equals(getResultInfo(), oth.getResultInfo()) &&
						Objects.equals(getResultInfoInfo(), oth.getResultInfoInfo())
						;
			}
			return false;
		}
		
		
		
	}

	@Schema(requiredMode = REQUIRED)
	private ResultTableType resultTableType;
	@Schema(requiredMode = REQUIRED)
	private List<ResultChoice> resultChoices;
	
	/**
	 * Both arguments are stored by reference, so later changes the caller makes to the list show
	 * through getResultChoices.
	 */
	protected AbstractResults(ResultTableType resultTableType, List<ResultChoice> resultChoices) {
		this.resultTableType = resultTableType;
		this.resultChoices = resultChoices;
	}

	public ResultTableType getResultTableType() {
		return resultTableType;
	}

	public List<ResultChoice> getResultChoices() {
		return resultChoices;
	}
	
}
