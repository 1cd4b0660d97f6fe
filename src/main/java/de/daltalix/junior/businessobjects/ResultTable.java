/*
 * Holds the rows of a result table together with its format (team flag, results per row, result
 * unit, supported result types) and a flag telling whether all inputs were complete. Rows can be
 * searched by athlete or team ID. getInfoSoapType describes the format and ranking direction as a
 * SOAP type. getResultsSoapType flattens every result of every row into one SOAP entry per
 * attempt.
 */
package de.daltalix.junior.businessobjects;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A result table for a given event.
 */
public class ResultTable {
	
	private AggregatorInterface format;
	private List<ResultTableRow> resultRows;
	private boolean allInputsComplete;
	
	
	public int getNumberOfResultsInRows () {
		return format.getAttempts();
	}
	
	public List<ResultTableRow> getResultRows() {
		return resultRows;
	}
	
	public ResultTable (int numberOfResultsInRows, boolean isTeamResult, AggregatorInterface outputInterface, List<ResultTableRow> resultRows, boolean allInputsComplete) {
		// Only the unit and supported result types are taken from outputInterface; the team flag
		// and attempt count come from the arguments. The rows list is stored as passed, not
		// copied.
		format = new AggregatorInterface(isTeamResult, numberOfResultsInRows, outputInterface.getResultUnit(), outputInterface.getSupportedResultTypes());
		this.resultRows = resultRows;
		this.allInputsComplete = allInputsComplete;
	}
	
	
	public ResultTable(ResultTable copySrc) {
		format = new AggregatorInterface (copySrc.format);
		// Builds a fresh list holding a new ResultTableRow made from each source row, so adding or
		// removing rows here leaves the source table's list unchanged.
		resultRows = new ArrayList<>();
		for (ResultTableRow rtr : copySrc.getResultRows()) {
			resultRows.add(new ResultTableRow (rtr));
		}
		allInputsComplete = copySrc.allInputsComplete;
	}

	public boolean isTeamResult () {
		return format.isTeamInput();
	}
	
	public ResultTableRow getAthleteIdsResult(ID athleteId) {
		for (ResultTableRow row : this.resultRows) {
			// Objects.equals lets a null athleteId match the first row that has no athlete ID.
			// Returns null when no row matches.
			if (Objects.equals(row.getAthleteID(), athleteId)) 
				return row;
		}
		return null;
	}

	public ResultTableRow getTeamIdsResult(ID teamId) {
		for (ResultTableRow row : this.resultRows) {
			if (row.getTeamIds().contains(teamId))
				return row;
		}
		return null;
	}
	
	public ResultTableType getInfoSoapType () {
		ResultTableType resultTableType = new ResultTableType();
		resultTableType.setTeam(isTeamResult());
		resultTableType.setResultsPerRow(getNumberOfResultsInRows());
		resultTableType.setAllInputsComplete(isAllInputsComplete());
		ResultUnit unit = format.getResultUnit();
		if (unit != null) {
			resultTableType.setResultUnitPattern(unit.getPatternString());
			resultTableType.setLowerValuesAreHigherRanked(unit.lowerValuesAreBetterRank());
		} else {
			// Without a unit, the direction follows the result types. The flag is set only when
			// every supported type ranks lower values higher, and is left unset otherwise. An
			// empty set also sets it, because checkLowerRanked then never returns false.
			if (checkLowerRanked (format.getSupportedResultTypes())) {
				resultTableType.setLowerValuesAreHigherRanked(true);
			}
		}
		return resultTableType;
	}
	
	private boolean checkLowerRanked(Set<Result.ResultType> supportedResultTypes) {
		for (Result.ResultType res : supportedResultTypes) {
			if (! res.isLowerValueHigherRanked()) {
				return false;
			}
		}
		return true;
	}
	
	public List<AssignedResultType> getResultsSoapType () {
		List<AssignedResultType> result = new ArrayList<>();
		for (ResultTableRow rtr : this.getResultRows()) {
			ID athleteId = rtr.getAthleteID();
			Set<ID> teamIds = rtr.getTeamIds();
			// Attempts are numbered from 1 in row order. A row with three results yields entries
			// for attempts 1, 2 and 3, each carrying the row's athlete ID, its team IDs and its
			// sub-team index when present.
			for (int attempt=1;attempt <= rtr.getResults().size();attempt++) {
				Result res = (Result) rtr.getResults().get(attempt-1);
				AssignedResultType soapType = res.getSoapType();
				soapType.setAttempt(attempt);
				if (athleteId != null) {
					soapType.setAthleteId(athleteId.getSoapId());
				}
				for (ID teamId : teamIds) {
					soapType.getTeamId().add(teamId.getSoapId());
				}
				Integer subTeamIndex = rtr.getSubTeamIndex();
				if (subTeamIndex != null) {
					soapType.setSubTeamIndex(BigInteger.valueOf(subTeamIndex));
				}
				result.add(soapType);
			}
		}
		return result;
	}

	// --------------------------------------------------------------------------------------------
	// Setter / Getter
	// --------------------------------------------------------------------------------------------

	public void setAllInputsComplete(boolean allInputsComplete) {
		this.allInputsComplete = allInputsComplete;
	}
	
	public boolean isAllInputsComplete () {
		return this.allInputsComplete;
	}

	public AggregatorInterface getResultFormat() {
		return new AggregatorInterface (format);
	}

	public void setNumberOfResultsInRows(int numberOfResultsInRows) {
		format = new AggregatorInterface (format.isTeamInput(), numberOfResultsInRows, format.getResultUnit(), format.getSupportedResultTypes());
	}


}
