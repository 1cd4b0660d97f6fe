/*
 * Jackson and Swagger model of one team's start in a discipline, holding the IDs of its
 * participants, an optional active flag and an optional entry performance. Deserialization goes
 * through the @JsonCreator constructor, which needs teilnehmerIds, and Jackson sets the other two
 * properties through their setters.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

/**
 * Start einer Mannschaft in einer Disziplin mit einem oder mehreren Teilnehmern
 */
@ApiModel(description = "Start einer Mannschaft in einer Disziplin mit einem oder mehreren Teilnehmern")
@JsonTypeName("Starter")
public class Starter {

    /**
     * A Boolean wrapper rather than a primitive, so an absent value stays null and is distinct
     * from an explicit false.
     */
    private Boolean aktiverStarter;

    /**
     * The constructor and setter store the caller's list itself, so later changes the caller makes
     * to that list show up here.
     */
    private List<Long> teilnehmerIds;

    /**
     * Kept as a plain string; nothing in this class parses or checks its format.
     */
    private String meldeleistung;

    public Starter() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Starter(@JsonProperty(required = true, value = "teilnehmerIds") List<Long> teilnehmerIds) {
        this.teilnehmerIds = teilnehmerIds;
    }

    /**
     * Ist \"false\", wenn der Starter nur gemeldet, aber nicht aktiv ist
     *
     * @return aktiverStarter
     */
    @ApiModelProperty(value = "Ist \"false\", wenn der Starter nur gemeldet, aber nicht aktiv ist")
    @JsonProperty(value = "aktiverStarter")
    public Boolean getAktiverStarter() {
        return aktiverStarter;
    }

    @JsonProperty(value = "aktiverStarter")
    public void setAktiverStarter(Boolean aktiverStarter) {
        this.aktiverStarter = aktiverStarter;
    }

    /**
     * IDs der Teilnehmer des Starters
     *
     * @return teilnehmerIds
     */
    @NotNull
    @ApiModelProperty(required = true, value = "IDs der Teilnehmer des Starters")
    @JsonProperty(required = true, value = "teilnehmerIds")
    public List<Long> getTeilnehmerIds() {
        // @NotNull rejects only a missing list; an empty list passes validation even though a
        // start is described as having one or more participants.
        return teilnehmerIds;
    }

    @JsonProperty(required = true, value = "teilnehmerIds")
    public void setTeilnehmerIds(List<Long> teilnehmerIds) {
        this.teilnehmerIds = teilnehmerIds;
    }

    /**
     * Meldeleistung
     *
     * @return meldeleistung
     */
    @ApiModelProperty(value = "Meldeleistung")
    @JsonProperty(value = "meldeleistung")
    public String getMeldeleistung() {
        return meldeleistung;
    }

    @JsonProperty(value = "meldeleistung")
    public void setMeldeleistung(String meldeleistung) {
        this.meldeleistung = meldeleistung;
    }
}
