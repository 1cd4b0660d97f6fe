/*
 * Jackson and Swagger model of a school exchanged with the portal REST API. The @JsonCreator
 * constructor takes the two required strings, and Jackson fills the optional phone, address, place
 * and the two geo elements afterwards through their setters. Each property's JSON name is pinned
 * by @JsonProperty on both getter and setter, so renaming a Java member leaves the wire format
 * unchanged. Bean Validation checks the two required strings through @NotNull on their getters and
 * cascades into Ort and both GeoElement values through @Valid.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

/**
 * Schule
 */
@ApiModel(description = "Schule")
@JsonTypeName("Schule")
public class Schule {

    private String dienststellenschluessel;

    private String name;

    private String telefon;

    private String adresse;

    private @Valid Ort ort;

    /**
     * Validated like ort; kreisGeoElement and rbGeoElement share the GeoElement type and differ
     * only in their JSON name.
     */
    private @Valid GeoElement kreisGeoElement;

    private @Valid GeoElement rbGeoElement;

    /**
     * Leaves every field null; code that builds a Schule this way must call both required setters
     * before validation can pass.
     */
    public Schule() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Schule(@JsonProperty(required = true, value = "dienststellenschluessel") String dienststellenschluessel, @JsonProperty(required = true, value = "name") String name) {
        // Both arguments are stored as given, without a null check; only Bean Validation on the
        // getters rejects a null here.
        this.dienststellenschluessel = dienststellenschluessel;
        this.name = name;
    }

    /**
     * Dienststellenschlüssel der Schule
     *
     * @return dienststellenschluessel
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Dienststellenschlüssel der Schule")
    @JsonProperty(required = true, value = "dienststellenschluessel")
    public String getDienststellenschluessel() {
        // The @NotNull on this getter, not the field, is what validation checks, because the
        // constraints sit on the accessors.
        return dienststellenschluessel;
    }

    @JsonProperty(required = true, value = "dienststellenschluessel")
    public void setDienststellenschluessel(String dienststellenschluessel) {
        // Also accepts null; the setter repeats the JSON name so deserialization and serialization
        // use the same key.
        this.dienststellenschluessel = dienststellenschluessel;
    }

    /**
     * Name der Schule
     *
     * @return name
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Name der Schule")
    @JsonProperty(required = true, value = "name")
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Telefonnummer der Schule
     *
     * @return telefon
     */
    @ApiModelProperty(value = "Telefonnummer der Schule")
    @JsonProperty(value = "telefon")
    public String getTelefon() {
        // Optional and unvalidated, so any string or null is kept as it is.
        return telefon;
    }

    @JsonProperty(value = "telefon")
    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    /**
     * Adresse der Schule
     *
     * @return adresse
     */
    @ApiModelProperty(value = "Adresse der Schule")
    @JsonProperty(value = "adresse")
    public String getAdresse() {
        return adresse;
    }

    @JsonProperty(value = "adresse")
    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    /**
     * Ort der Schule
     *
     * @return ort
     */
    @Valid
    @ApiModelProperty(value = "Ort der Schule")
    @JsonProperty(value = "ort")
    public Ort getOrt() {
        // @Valid on the getter matches the field annotation, so cascading works whether fields or
        // getters are inspected.
        return ort;
    }

    @JsonProperty(value = "ort")
    public void setOrt(Ort ort) {
        this.ort = ort;
    }

    /**
     * Kreis der Schule
     *
     * @return kreisGeoElement
     */
    @Valid
    @ApiModelProperty(value = "Kreis der Schule")
    @JsonProperty(value = "kreisGeoElement")
    public GeoElement getKreisGeoElement() {
        return kreisGeoElement;
    }

    @JsonProperty(value = "kreisGeoElement")
    public void setKreisGeoElement(GeoElement kreisGeoElement) {
        this.kreisGeoElement = kreisGeoElement;
    }

    /**
     * Regierungsbezirk der Schule
     *
     * @return rbGeoElement
     */
    @Valid
    @ApiModelProperty(value = "Regierungsbezirk der Schule")
    @JsonProperty(value = "rbGeoElement")
    public GeoElement getRbGeoElement() {
        return rbGeoElement;
    }

    @JsonProperty(value = "rbGeoElement")
    public void setRbGeoElement(GeoElement rbGeoElement) {
        this.rbGeoElement = rbGeoElement;
    }
}
