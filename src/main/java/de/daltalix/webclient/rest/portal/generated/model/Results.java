/*
 * Carries all competition results of one event for the portal as JSON. It has no @JsonCreator and
 * no required or @NotNull properties, so Jackson uses the no-argument constructor and setters, and
 * every property may be absent and stay null.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;

import java.util.List;

/**
 * Ergebnisse aller Wettkämpfe einer Veranstaltung für das Portal
 */
@ApiModel(description = "Ergebnisse aller Wettkämpfe einer Veranstaltung für das Portal")
@JsonTypeName("Results")
public class Results {

    /**
     * Boxed Long, so an absent id is null rather than 0.
     */
    private Long compId;

    private Long extCompId;

    private @Valid List<@Valid WettkampfErgebnis> wettkaempfe;

    public Results() {
    }

    /**
     * interne ID der Veranstaltung
     *
     * @return compId
     */
    @ApiModelProperty(value = "interne ID der Veranstaltung")
    @JsonProperty(value = "compId")
    public Long getCompId() {
        return compId;
    }

    @JsonProperty(value = "compId")
    public void setCompId(Long compId) {
        this.compId = compId;
    }

    /**
     * ID der Veranstaltung im Portal
     *
     * @return extCompId
     */
    @ApiModelProperty(value = "ID der Veranstaltung im Portal")
    @JsonProperty(value = "extCompId")
    public Long getExtCompId() {
        return extCompId;
    }

    @JsonProperty(value = "extCompId")
    public void setExtCompId(Long extCompId) {
        this.extCompId = extCompId;
    }

    /**
     * Ergebnisse je Wettkampf
     *
     * @return wettkaempfe
     */
    @Valid
    @ApiModelProperty(value = "Ergebnisse je Wettkampf")
    @JsonProperty(value = "wettkaempfe")
    public List<@Valid WettkampfErgebnis> getWettkaempfe() {
        return wettkaempfe;
    }

    @JsonProperty(value = "wettkaempfe")
    public void setWettkaempfe(List<@Valid WettkampfErgebnis> wettkaempfe) {
        this.wettkaempfe = wettkaempfe;
    }
}
