/*
 * Carries the registrations of an event's competitions for JSON: one entry per competition, a flag
 * whether the participant list is final, and optional specifications of extra team and participant
 * fields. Jackson builds it through the two-argument constructor, which requires items and
 * teilnehmerlisteFinal. The two field-spec lists are filled only through their setters and stay
 * null when absent. The @Valid marks make bean validation descend into every list element.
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
 * Meldungen (Mannschaften und Teilnehmer) zu den Wettkämpfen einer Veranstaltung
 */
@ApiModel(description = "Meldungen (Mannschaften und Teilnehmer) zu den Wettkämpfen einer Veranstaltung")
@JsonTypeName("MeldungenResult")
public class MeldungenResult {

    private @Valid List<@Valid WettkampfMeldung> items;

    private Boolean teilnehmerlisteFinal;

    private @Valid List<@Valid FieldSpec> additionalFieldSpecsMannschaft;

    private @Valid List<@Valid FieldSpec> additionalFieldSpecsTeilnehmer;

    public MeldungenResult() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public MeldungenResult(@JsonProperty(required = true, value = "items") List<@Valid WettkampfMeldung> items, @JsonProperty(required = true, value = "teilnehmerlisteFinal") Boolean teilnehmerlisteFinal) {
        // items is stored as given, so changes to the caller's list show in this object.
        this.items = items;
        this.teilnehmerlisteFinal = teilnehmerlisteFinal;
    }

    /**
     * Meldungen je Wettkampf
     *
     * @return items
     */
    @Valid
    @NotNull
    @ApiModelProperty(required = true, value = "Meldungen je Wettkampf")
    @JsonProperty(required = true, value = "items")
    public List<@Valid WettkampfMeldung> getItems() {
        return items;
    }

    @JsonProperty(required = true, value = "items")
    public void setItems(List<@Valid WettkampfMeldung> items) {
        this.items = items;
    }

    /**
     * Ist \"true\", wenn die Teilnehmerliste abgeschlossen ist
     *
     * @return teilnehmerlisteFinal
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Ist \"true\", wenn die Teilnehmerliste abgeschlossen ist")
    @JsonProperty(required = true, value = "teilnehmerlisteFinal")
    public Boolean getTeilnehmerlisteFinal() {
        return teilnehmerlisteFinal;
    }

    @JsonProperty(required = true, value = "teilnehmerlisteFinal")
    public void setTeilnehmerlisteFinal(Boolean teilnehmerlisteFinal) {
        this.teilnehmerlisteFinal = teilnehmerlisteFinal;
    }

    /**
     * Zusätzliche Felder der Mannschaften
     *
     * @return additionalFieldSpecsMannschaft
     */
    @Valid
    @ApiModelProperty(value = "Zusätzliche Felder der Mannschaften")
    @JsonProperty(value = "additionalFieldSpecsMannschaft")
    public List<@Valid FieldSpec> getAdditionalFieldSpecsMannschaft() {
        return additionalFieldSpecsMannschaft;
    }

    @JsonProperty(value = "additionalFieldSpecsMannschaft")
    public void setAdditionalFieldSpecsMannschaft(List<@Valid FieldSpec> additionalFieldSpecsMannschaft) {
        this.additionalFieldSpecsMannschaft = additionalFieldSpecsMannschaft;
    }

    /**
     * Zusätzliche Felder der Teilnehmer
     *
     * @return additionalFieldSpecsTeilnehmer
     */
    @Valid
    @ApiModelProperty(value = "Zusätzliche Felder der Teilnehmer")
    @JsonProperty(value = "additionalFieldSpecsTeilnehmer")
    public List<@Valid FieldSpec> getAdditionalFieldSpecsTeilnehmer() {
        return additionalFieldSpecsTeilnehmer;
    }

    @JsonProperty(value = "additionalFieldSpecsTeilnehmer")
    public void setAdditionalFieldSpecsTeilnehmer(List<@Valid FieldSpec> additionalFieldSpecsTeilnehmer) {
        this.additionalFieldSpecsTeilnehmer = additionalFieldSpecsTeilnehmer;
    }
}
