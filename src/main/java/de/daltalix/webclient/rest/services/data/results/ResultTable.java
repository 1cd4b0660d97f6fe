/*
 * Holds one result table's identity, display name, provider id, order index, type and list of
 * assigned results, and turns single assigned results into display text. The static renderResult
 * does not touch instance state. It maps each result type to a string, formatting distances and
 * times through RegistrationResult.formatResult. The other members only store values passed to the
 * constructor and read them back; only resProvId can be changed later.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.webclient.mappings.RegistrationResult;

import java.util.List;

public class ResultTable {

	private String id;
	private String displayName;
	private int resProvId;
	private int orderIndex;
	private ResultTableType resultTableType;
	private List<AssignedResultType> resultTable;

	/**
	 * A null result yields "-". Penalty types count up through the fall-through chain and then
	 * leave the switch at TIME, so they are rendered as a time. Example: PENALTY_19 runs the
	 * PENALTY_19 and PENALTY_20 increments, so penalty is 2; the time is formatted and "(+
	 * Sanktion)" is appended. A plain TIME result keeps penalty 0 and gets no suffix. An unknown
	 * type, or an unknown INFO value, yields an empty string.
	 */
	public static String renderResult(AssignedResultType result) {
		// Starts at 0 so that only the penalty chain raises it; a TIME result reaching the break
		// directly stays unmarked.
		Integer penalty = 0;
		if (result == null) {
			return "-";
		}
		switch (result.getType()) {
		case DISTANCE:
			return RegistrationResult.formatResult(result.getDistanceInMeter(), "$(.0)$P");
		case INFO_STRING:
			return result.getInfoString();
		case TIME_DISQ:
		case DISTANCE_DISQ:
			return "disq.";
		// penalty cases fall through down to TIME and are rendered as a time with a sanction note
		case PENALTY_1:
			penalty += 1;
		case PENALTY_2:
			penalty += 1;
		case PENALTY_3:
			penalty += 1;
		case PENALTY_4:
			penalty += 1;
		case PENALTY_5:
			penalty += 1;
		case PENALTY_6:
			penalty += 1;
		case PENALTY_7:
			penalty += 1;
		case PENALTY_8:
			penalty += 1;
		case PENALTY_9:
			penalty += 1;
		case PENALTY_10:
			penalty += 1;
		case PENALTY_11:
			penalty += 1;
		case PENALTY_12:
			penalty += 1;
		case PENALTY_13:
			penalty += 1;
		case PENALTY_14:
			penalty += 1;
		case PENALTY_15:
			penalty += 1;
		case PENALTY_16:
			penalty += 1;
		case PENALTY_17:
			penalty += 1;
		case PENALTY_18:
			penalty += 1;
		case PENALTY_19:
			penalty += 1;
		case PENALTY_20:
			penalty += 1;
		// This is the only case that breaks instead of returning, so only TIME and the penalty
		// types reach the time formatting below.
		case TIME:
			break;
		case RANK:
			return result.getRank().toString();
		case INFO:
			switch (result.getInfo()) {
			case DISQ:
				return "disq.";
			case NA:
				return "n.a.";
			case AB:
				return "abg.";
			case AUFG:
				return "auf.";
			case UNG:
				return "x";
			case OGV:
				return "ogV";
			default:
				return "";
			}
		default:
			return "";
		}

		// The time is read from getTimeInSeconds for both TIME and penalty results; the penalty
		// count itself is not shown, only whether it is above zero.
		String resultString = RegistrationResult.formatResult(result.getTimeInSeconds(), "$(/60|.0):$(%60|.2|.-2)");
		if (penalty > 0) {
			resultString = resultString + "(+ Sanktion)";
		}
		return resultString;
	}
	/**
	 * The parameter order (id, resProvId, displayName, ...) differs from the field order, so
	 * callers must pass resProvId second and displayName third.
	 */
	public ResultTable(String id, int resProvId, String displayName, int orderIndex, ResultTableType resultTableType, List<AssignedResultType> resultTable) {
		this.id = id;
		this.displayName = displayName;
		this.resultTableType = resultTableType;
		this.resultTable = resultTable;
		this.resProvId = resProvId;
		this.orderIndex = orderIndex;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ResultTableType getResultTableType() {
		return resultTableType;
	}

	public List<AssignedResultType> getResultTable() {
		return resultTable;
	}

	public int getResProvId() {
		return resProvId;
	}

	public void setResProvId(int resProvId) {
		this.resProvId = resProvId;
	}

	public int getOrderIndex() {
		return orderIndex;
	}
}
