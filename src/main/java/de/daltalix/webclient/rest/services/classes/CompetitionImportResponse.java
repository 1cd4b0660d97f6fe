/*
 * Import response that carries the competition id, which is required, and an optional version
 * warning that may be null.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.ImportWarningType;

import io.swagger.v3.oas.annotations.media.Schema;

public class CompetitionImportResponse {

	@Schema(requiredMode = REQUIRED)
	private Integer competitionId;
	
	private ImportWarningType versionWarning;
	
	/**
	 * The package-private no-arg constructor leaves both fields null.
	 */
	CompetitionImportResponse() {
	}
	public CompetitionImportResponse(Integer competitionId, ImportWarningType versionWarning) {
		super();
		this.competitionId = competitionId;
		this.versionWarning = versionWarning;
	}
	
	public Integer getCompetitionId() {
		return competitionId;
	}
	public ImportWarningType getVersionWarning() {
		return versionWarning;
	}
	
	
}
