/*
 * Carries one geographic element for JSON: its level, short code and name. Jackson builds it
 * through the three-argument constructor, which requires all three properties. Setters and the
 * no-argument constructor allow building it in code.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

/**
 * Geografisches Element (z.B. Kreis oder Regierungsbezirk)
 */
@ApiModel(description = "Geografisches Element (z.B. Kreis oder Regierungsbezirk)")
@JsonTypeName("GeoElement")
public class GeoElement {

    /**
     * Written and read as the GeoEbene value string, e.g. "RB".
     */
    private GeoEbene geoEbene;

    /**
     * The short code is kept as free text, and nothing here checks its form or that it fits
     * geoEbene.
     */
    private String kuerzel;

    private String name;

    public GeoElement() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public GeoElement(@JsonProperty(required = true, value = "geoEbene") GeoEbene geoEbene, @JsonProperty(required = true, value = "kuerzel") String kuerzel, @JsonProperty(required = true, value = "name") String name) {
        // Jackson fails when one of the three properties is missing. An explicit null still gets
        // through and is caught only by the @NotNull getters when bean validation runs.
        this.geoEbene = geoEbene;
        this.kuerzel = kuerzel;
        this.name = name;
    }

    /**
     * Ebene des Elements
     *
     * @return geoEbene
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Ebene des Elements")
    @JsonProperty(required = true, value = "geoEbene")
    public GeoEbene getGeoEbene() {
        return geoEbene;
    }

    @JsonProperty(required = true, value = "geoEbene")
    public void setGeoEbene(GeoEbene geoEbene) {
        this.geoEbene = geoEbene;
    }

    /**
     * Kürzel des Elements
     *
     * @return kuerzel
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Kürzel des Elements")
    @JsonProperty(required = true, value = "kuerzel")
    public String getKuerzel() {
        return kuerzel;
    }

    @JsonProperty(required = true, value = "kuerzel")
    public void setKuerzel(String kuerzel) {
        this.kuerzel = kuerzel;
    }

    /**
     * Name des Elements
     *
     * @return name
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Name des Elements")
    @JsonProperty(required = true, value = "name")
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }
}
