/*
 * Jackson and Swagger model of the answer to a wizard hand-over, holding only the required
 * contextId of the temporary import. Jackson deserializes it through the @JsonCreator constructor.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

/**
 * Antwort auf die Übergabe an den Wizard
 */
@ApiModel(description = "Antwort auf die Übergabe an den Wizard")
@JsonTypeName("WizardImportResponse")
public class WizardImportResponse {

    /**
     * The only property; code that creates the object with the no-arg constructor must set it
     * before validation passes.
     */
    private String contextId;

    public WizardImportResponse() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public WizardImportResponse(@JsonProperty(required = true, value = "contextId") String contextId) {
        // Stored without a check; only the @NotNull on the getter rejects a missing value.
        this.contextId = contextId;
    }

    /**
     * contextId des temporären Imports
     *
     * @return contextId
     */
    @NotNull
    @ApiModelProperty(required = true, value = "contextId des temporären Imports")
    @JsonProperty(required = true, value = "contextId")
    public String getContextId() {
        return contextId;
    }

    @JsonProperty(required = true, value = "contextId")
    public void setContextId(String contextId) {
        // Also accepts null, and shares the JSON key with the getter and the constructor.
        this.contextId = contextId;
    }
}
