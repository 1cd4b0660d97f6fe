/*
 * Carries a person's name and optional contact data for JSON. Jackson builds it through the
 * two-argument constructor, which requires first and last name. Email and mobile number are filled
 * only through their setters and stay null when absent from the JSON.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

/**
 * Person
 */
@ApiModel(description = "Person")
@JsonTypeName("Person")
public class Person {

    private String vorname;

    private String nachname;

    /**
     * Free text: this class checks neither the email nor the phone number format.
     */
    private String email;

    private String mobiltelefon;

    public Person() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Person(@JsonProperty(required = true, value = "vorname") String vorname, @JsonProperty(required = true, value = "nachname") String nachname) {
        // A missing vorname or nachname fails deserialization. An explicit null passes here and is
        // rejected only by the @NotNull getters during validation.
        this.vorname = vorname;
        this.nachname = nachname;
    }

    /**
     * Vorname
     *
     * @return vorname
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Vorname")
    @JsonProperty(required = true, value = "vorname")
    public String getVorname() {
        return vorname;
    }

    @JsonProperty(required = true, value = "vorname")
    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    /**
     * Nachname
     *
     * @return nachname
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Nachname")
    @JsonProperty(required = true, value = "nachname")
    public String getNachname() {
        return nachname;
    }

    @JsonProperty(required = true, value = "nachname")
    public void setNachname(String nachname) {
        this.nachname = nachname;
    }

    /**
     * E-Mail-Adresse
     *
     * @return email
     */
    @ApiModelProperty(value = "E-Mail-Adresse")
    @JsonProperty(value = "email")
    public String getEmail() {
        return email;
    }

    @JsonProperty(value = "email")
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Mobiltelefonnummer
     *
     * @return mobiltelefon
     */
    @ApiModelProperty(value = "Mobiltelefonnummer")
    @JsonProperty(value = "mobiltelefon")
    public String getMobiltelefon() {
        return mobiltelefon;
    }

    @JsonProperty(value = "mobiltelefon")
    public void setMobiltelefon(String mobiltelefon) {
        this.mobiltelefon = mobiltelefon;
    }
}
