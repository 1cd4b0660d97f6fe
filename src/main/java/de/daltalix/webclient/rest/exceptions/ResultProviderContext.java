/*
 * Carries the ids of result providers as context for an exception; the list is stored as given,
 * and the getter returns that same list.
 */
package de.daltalix.webclient.rest.exceptions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class ResultProviderContext implements APJExceptionContext {
	
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> resultProviderIds;

    public ResultProviderContext(List<Integer> resultProviderIds) {
	super();
	this.resultProviderIds = resultProviderIds;
    }

    public List<Integer> getResultProviderIds() {
        return resultProviderIds;
    }

}
