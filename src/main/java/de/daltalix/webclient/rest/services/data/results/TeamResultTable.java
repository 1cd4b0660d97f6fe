/*
 * Builds a team result table on top of AbstractResultTable, grouping results into rows keyed by
 * team and sub-team index. createTeamResultTable loads the result tables and the competition's
 * teams through DataRetrievalPortType and passes an empty relay participant map. The constructor
 * wraps each team as a SubTeamType with no sub-team index. addToResultRows places each assigned
 * result into the row for its SubTeamIdType, creating the row on first use. Rows are compared by
 * team name.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TeamResultTable extends AbstractResultTable<TeamResultTableRow, SubTeamType> {

	/**
	 * Fetches the teams with the competition id and three null arguments; the relay participant
	 * map starts empty.
	 */
	public static TeamResultTable createTeamResultTable(DataRetrievalPortType dr, int ageClassId, Integer competitionId, boolean checkResults) throws ApException, APJRestException {
		List<ResultTable> resultTables = getResultTables(dr, ageClassId, competitionId, checkResults);
		TeamResultTable teamResultTable = new TeamResultTable(dr.getTeams(competitionId, null, null, null), resultTables, new HashMap<>());
		return teamResultTable;
	}

	public TeamResultTable(List<TeamType> teams, List<ResultTable> resultTables, Map<SubTeamIdType, List<AthleteType>> relayParticipantMap) throws APJRestException {
		// Every team starts with a null sub-team index, and the mapping function gives
		// AbstractResultTable each entry's TeamType.
		super(teams.stream().map(t -> new SubTeamType(t, null)).collect(Collectors.toList()), resultTables, relayParticipantMap, subTeam -> subTeam.getTeam());
	}

	@Override
	protected Comparator<SubTeamType> getComperator() {
		return new Comparator<SubTeamType>() {
			@Override
			public int compare(SubTeamType first, SubTeamType second) {
				return first.getTeam().getName().compareTo(second.getTeam().getName());
			}
		};
	}

	@Override
	protected boolean isTeam() {
		return true;
	}

	@Override
	protected Object getId(SubTeamType abstractAthlete) {
		return new SubTeamIdType(abstractAthlete.getTeam().getTeamId(), abstractAthlete.getSubTeamIndex());
	}

	@Override
	protected void addToResultRows(Map<Object, TeamResultTableRow> resultRows, ResultTable resultTable, AssignedResultType result, Map<SubTeamIdType, List<AthleteType>> relayParticipantMap) throws APJRestException {
		List<Integer> teamIds = result.getTeamId();
		if (teamIds.size() != 1) {
			throw new APJRestException(KnownWebClientExceptions.CUP_RESULT_TABLE_NOT_SUPPORTED);
		}
		Integer subTeamIndex = null;
		BigInteger subTeamIndexBig = result.getSubTeamIndex();
		if (subTeamIndexBig != null) {
			// intValue keeps only the low-order 32 bits of the BigInteger index.
			subTeamIndex = subTeamIndexBig.intValue();
		}
		SubTeamIdType subteam = new SubTeamIdType(teamIds.get(0), subTeamIndex);
		TeamResultTableRow row = resultRows.get(subteam);
		if (row == null) {
			resultRows.put(subteam, new TeamResultTableRow(resultTable.getId(), result, relayParticipantMap, resultTable.getDisplayName(), resultTable.getResProvId(), resultTable.getOrderIndex()));
		} else {
			row.addResult(resultTable.getId(), result, resultTable.getDisplayName(), resultTable.getResProvId(), resultTable.getOrderIndex());
		}
	}
}
