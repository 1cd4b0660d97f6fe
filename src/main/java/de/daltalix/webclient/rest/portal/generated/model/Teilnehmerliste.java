/*
 * Jackson and Swagger wrapper that carries a participant list under the required JSON key "items".
 * The @JsonCreator constructor takes the list, and validation cascades into every Teilnehmer
 * element.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.List;

/**
 * Liste von Teilnehmern
 */
@ApiModel(description = "Liste von Teilnehmern")
@JsonTypeName("Teilnehmerliste")
public class Teilnehmerliste {

    private @Valid List<@Valid Teilnehmer> items;

    public Teilnehmerliste() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Teilnehmerliste(@JsonProperty(required = true, value = "items") List<@Valid Teilnehmer> items) {
        this.items = items;
    }

    /**
     * Get items
     *
     * @return items
     */
    @Valid
    @NotNull
    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "items")
    public List<@Valid Teilnehmer> getItems() {
        // @NotNull flags a missing list; an empty list is accepted.
        return items;
    }

    @JsonProperty(required = true, value = "items")
    public void setItems(List<@Valid Teilnehmer> items) {
        this.items = items;
    }
}
