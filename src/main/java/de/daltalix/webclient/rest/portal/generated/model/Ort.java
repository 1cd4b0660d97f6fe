/*
 * Carries a place name and postal code for JSON. Jackson builds it through the two-argument
 * constructor, which requires both properties.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

/**
 * Ort
 */
@ApiModel(description = "Ort")
@JsonTypeName("Ort")
public class Ort {

    private String name;

    /**
     * Kept as a String, so a postal code such as 01234 keeps its leading zero. Its format is not
     * checked here.
     */
    private String plz;

    public Ort() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Ort(@JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "plz") String plz) {
        // An explicit null passes Jackson's required check and is caught only by the @NotNull
        // getters under bean validation.
        this.name = name;
        this.plz = plz;
    }

    /**
     * Name des Ortes
     *
     * @return name
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Name des Ortes")
    @JsonProperty(required = true, value = "name")
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Postleitzahl
     *
     * @return plz
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Postleitzahl")
    @JsonProperty(required = true, value = "plz")
    public String getPlz() {
        return plz;
    }

    @JsonProperty(required = true, value = "plz")
    public void setPlz(String plz) {
        this.plz = plz;
    }
}
