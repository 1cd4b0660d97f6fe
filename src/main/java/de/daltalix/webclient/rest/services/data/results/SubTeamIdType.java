/*
 * Value key for a team plus an optional sub-team index, with equals and hashCode over both fields,
 * so it can key maps of result rows.
 */
package de.daltalix.webclient.rest.services.data.results;

import java.util.Objects;

public class SubTeamIdType {
	private int teamId;
	private Integer subTeamIndex;

	public SubTeamIdType(int teamId, Integer subTeamIndex) {
		this.teamId = teamId;
		this.subTeamIndex = subTeamIndex;
	}

	public int getTeamId() {
		return teamId;
	}
	public Integer getSubTeamIndex() {
		return subTeamIndex;
	}

	@Override
	public int hashCode() {
		// A null index hashes as the team id alone. Example: (7, null) and (7, 0) both hash to 7
		// but are unequal, because Objects.equals compares null with 0.
		if (subTeamIndex != null) {
			return teamId ^ subTeamIndex;
		}
		return teamId;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof SubTeamIdType) {
			SubTeamIdType oth = (SubTeamIdType) other;
			return (getTeamId() == oth.getTeamId() && Objects.equals(getSubTeamIndex(), oth.getSubTeamIndex()));
		}
		return false;
	}
}
