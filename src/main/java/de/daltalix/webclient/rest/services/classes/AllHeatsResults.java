/*
 * Adds a list of lists of participant results, stored by reference, to the table type and result
 * choices kept in AbstractResults.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.ResultTableType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class AllHeatsResults extends AbstractResults {

	@Schema(requiredMode = REQUIRED)
	private List<List<ParticipantResult>> laneResults;
	
	public AllHeatsResults(ResultTableType resultTableType, List<ResultChoice> resultChoices,
			List<List<ParticipantResult>> laneResults) {
		super(resultTableType, resultChoices);
		this.laneResults = laneResults;
	}


	public List<List<ParticipantResult>> getLaneResults() {
		return laneResults;
	}
	
}
