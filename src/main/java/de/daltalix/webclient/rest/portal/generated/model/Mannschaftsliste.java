/*
 * Serves as a JSON model holding a list of Mannschaft entries under the single required property
 * items; Jackson builds it through the annotated constructor, and bean validation checks the list
 * and each of its elements.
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
 * Liste von Mannschaften
 */
@ApiModel(description = "Liste von Mannschaften")
@JsonTypeName("Mannschaftsliste")
public class Mannschaftsliste {

    private @Valid List<@Valid Mannschaft> items;

    public Mannschaftsliste() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Mannschaftsliste(@JsonProperty(required = true, value = "items") List<@Valid Mannschaft> items) {
        // Jackson uses this creator when reading JSON, with items declared as a required property.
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
    public List<@Valid Mannschaft> getItems() {
        // @NotNull rejects a null list only when validation runs; after the no-argument
        // constructor this returns null.
        return items;
    }

    @JsonProperty(required = true, value = "items")
    public void setItems(List<@Valid Mannschaft> items) {
        this.items = items;
    }
}
