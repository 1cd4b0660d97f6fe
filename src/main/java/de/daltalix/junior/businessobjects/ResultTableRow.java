package de.daltalix.junior.businessobjects;

import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One row of a {@link ResultTable}: the results of one starter (athlete or team), one result per
 * column (attempt). A row holds the id of the athlete (null for team rows), the ids of the
 * associated teams (the first one is the team of the row) and for team disciplines the starter
 * index of the sub team.
 */
public class ResultTableRow {

	private List<Result> results;
	private ID athleteId = null;
	private Set<ID> teamIds = new LinkedHashSet<>();
	private Integer subTeamIndex = null;

	/**
	 * @param results the results of the row, used as is (not copied)
	 */
	public ResultTableRow(List<Result> results) {
		this.results = results;
	}

	/**
	 * Copy constructor: new result list and team ids, the results themselves are shared.
	 */
	public ResultTableRow(ResultTableRow copySrc) {
		results = new ArrayList<>(copySrc.results);
		athleteId = copySrc.athleteId;
		teamIds.addAll(copySrc.teamIds);
		subTeamIndex = copySrc.subTeamIndex;
	}

	/**
	 * @return the modifiable list of the results of this row
	 */
	public List<Result> getResults() {
		return results;
	}

	public ID getAthleteID() {
		return athleteId;
	}

	public void setAssociatedAthleteId(ID athleteId) {
		this.athleteId = athleteId;
	}

	/**
	 * @return a copy of the team ids in the order they were added
	 */
	public Set<ID> getTeamIds() {
		return new LinkedHashSet<>(teamIds);
	}

	public void addAssociatedTeamId(ID teamId) {
		teamIds.add(teamId);
	}

	public void addAssociatedTeamIds(Collection<ID> teamIds) {
		this.teamIds.addAll(teamIds);
	}

	public void clearAssociatedTeamIds() {
		teamIds.clear();
	}

	public Integer getSubTeamIndex() {
		return subTeamIndex;
	}

	public void setSubTeamIndex(Integer subTeamIndex) {
		this.subTeamIndex = subTeamIndex;
	}

}
