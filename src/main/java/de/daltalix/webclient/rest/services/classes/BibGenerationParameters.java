/*
 * Input for bib generation: a required start bib and an optional fixed team range, which is null
 * when not supplied. The fields are package-private and are otherwise reached through the
 * accessors.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import io.swagger.v3.oas.annotations.media.Schema;

public class BibGenerationParameters {
	@Schema(requiredMode = REQUIRED)
	int startBib;
	Integer fixedTeamRange;
	public int getStartBib() {
		return startBib;
	}
	public void setStartBib(int startBib) {
		this.startBib = startBib;
	}
	public Integer getFixedTeamRange() {
		return fixedTeamRange;
	}
	public void setFixedTeamRange(Integer fixedTeamRange) {
		this.fixedTeamRange = fixedTeamRange;
	}
	
	
}
