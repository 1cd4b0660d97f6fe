/*
 * Immutable pair of counts, the number of teams and the number of starters, both marked required
 * in the schema.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import io.swagger.v3.oas.annotations.media.Schema;

@SuppressWarnings("serial")
public class DiscParticipantInfo {

	@Schema(requiredMode = REQUIRED)
	private int noOfTeams;
	@Schema(requiredMode = REQUIRED)
	private int noOfStarters;

	public DiscParticipantInfo(int noOfTeams, int noOfStarters) {
		this.noOfTeams = noOfTeams;
		this.noOfStarters = noOfStarters;
	}

	public int getNoOfTeams() {
		return noOfTeams;
	}

	public int getNoOfStarters() {
		return noOfStarters;
	}
}
