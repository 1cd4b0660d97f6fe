/*
 * Carries one team's result as a JSON object bound by Jackson: the team's id, whether it was
 * disqualified, and an optional placing and performance value. Jackson creates it through the
 * two-argument constructor and applies platzierung and mannschaftsleistung afterwards through
 * their setters when present. Validation annotations sit on the getters and are checked only when
 * a Bean Validation validator runs. Plain setters, chainable fluent setters returning this, and
 * value-based equals, hashCode and toString complete it.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

import lombok.NoArgsConstructor;

/**
 * Aktuell werden nur Platzierungen unterstützt, Leistungen als optionales sekundäres Feld wird ggf. später noch erweitert
 **/

@ApiModel(description = "Aktuell werden nur Platzierungen unterstützt, Leistungen als optionales sekundäres Feld wird ggf. später noch erweitert")

@JsonTypeName("Mannschaftsergebnis")
@NoArgsConstructor
public class Mannschaftsergebnis {

    /**
     * Links the result to a team only by id; nothing in this class looks up or checks the
     * referenced Mannschaft.
     */
    private Long mannschaftsId;

    /**
     * Boxed Boolean, so it is null after the no-args constructor; the rule that a disqualified
     * team has no placing or performance is not checked by any code in this class.
     */
    private Boolean disqualifiziert;

    private Integer platzierung;

    /**
     * Held as a String rather than a number, so the value with "." as decimal separator passes
     * through without parsing or rounding here.
     */
    private String mannschaftsleistung;

    /**
     * Both parameters are required creator properties: JSON lacking mannschaftsId or
     * disqualifiziert fails to bind, while platzierung and mannschaftsleistung may be absent and
     * stay null.
     */
    @JsonCreator
    public Mannschaftsergebnis(@JsonProperty(value = "mannschaftsId", required = true) Long mannschaftsId, @JsonProperty(value = "disqualifiziert", required = true) Boolean disqualifiziert) {
        this.mannschaftsId = mannschaftsId;
        this.disqualifiziert = disqualifiziert;
    }

    /**
     * keine negativen erlaubt
     * <p><b>Required</b> keine negativen erlaubt</p>
     *
     * @return getMannschaftsId
     */
    @NotNull
    @JsonProperty(value = "mannschaftsId", required = true)
    @ApiModelProperty(value = "keine negativen erlaubt", required = true)
    public Long getMannschaftsId() {
        return mannschaftsId;
    }

    @JsonProperty(value = "mannschaftsId", required = true)
    public void setMannschaftsId(Long mannschaftsId) {
        this.mannschaftsId = mannschaftsId;
    }

    public Mannschaftsergebnis mannschaftsId(Long mannschaftsId) {
        this.mannschaftsId = mannschaftsId;
        return this;
    }

    /**
     * Wenn eine Mannschaft disqualifiziert ist, darf keine \&quot;mannschaftsleistung\&quot; und keine platzierung angegeben sein
     * <p><b>Required</b> Wenn eine Mannschaft disqualifiziert ist, darf keine \&quot;mannschaftsleistung\&quot; und keine platzierung angegeben sein</p>
     *
     * @return getDisqualifiziert
     */
    @NotNull
    @JsonProperty(value = "disqualifiziert", required = true)
    @ApiModelProperty(value = "Wenn eine Mannschaft disqualifiziert ist, darf keine \"mannschaftsleistung\" und keine platzierung angegeben sein", required = true)
    public Boolean getDisqualifiziert() {
        return disqualifiziert;
    }

    @JsonProperty(value = "disqualifiziert", required = true)
    public void setDisqualifiziert(Boolean disqualifiziert) {
        this.disqualifiziert = disqualifiziert;
    }

    public Mannschaftsergebnis disqualifiziert(Boolean disqualifiziert) {
        this.disqualifiziert = disqualifiziert;
        return this;
    }

    /**
     * Platzierung ist ein ganzzahliger Wert größer als 0
     *
     * @return getPlatzierung
     */
    @Min(1)
    @JsonProperty(value = "platzierung")
    @ApiModelProperty(value = "Platzierung ist ein ganzzahliger Wert größer als 0")
    public Integer getPlatzierung() {
        return platzierung;
    }

    @JsonProperty(value = "platzierung")
    public void setPlatzierung(Integer platzierung) {
        this.platzierung = platzierung;
    }

    /**
     * Returns this for chaining, as in new Mannschaftsergebnis(7L, false).platzierung(2).
     */
    public Mannschaftsergebnis platzierung(Integer platzierung) {
        this.platzierung = platzierung;
        return this;
    }

    /**
     * Leistung in Einheiten je nach Ergebnisformat in SI-Einheiten (Meter, Sekunden, ...). Der Dezimalseparator ist \&quot;.\&quot;
     *
     * @return getMannschaftsleistung
     */

    @JsonProperty(value = "mannschaftsleistung")
    @ApiModelProperty(value = "Leistung in Einheiten je nach Ergebnisformat in SI-Einheiten (Meter, Sekunden, ...). Der Dezimalseparator ist \".\"")
    public String getMannschaftsleistung() {
        return mannschaftsleistung;
    }

    @JsonProperty(value = "mannschaftsleistung")
    public void setMannschaftsleistung(String mannschaftsleistung) {
        this.mannschaftsleistung = mannschaftsleistung;
    }

    public Mannschaftsergebnis mannschaftsleistung(String mannschaftsleistung) {
        this.mannschaftsleistung = mannschaftsleistung;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() keeps subclass instances unequal to this class and equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Mannschaftsergebnis mannschaftsergebnis = (Mannschaftsergebnis) o;
        // Compares all four fields null-safely, so a result with platzierung null and one with
        // platzierung 1 are unequal even when everything else matches.
        return Objects.equals(this.mannschaftsId, mannschaftsergebnis.mannschaftsId)
                && Objects.equals(this.disqualifiziert, mannschaftsergebnis.disqualifiziert)
                && Objects.equals(this.platzierung, mannschaftsergebnis.platzierung)
                && Objects.equals(this.mannschaftsleistung, mannschaftsergebnis.mannschaftsleistung);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares; changing any of them changes the hash.
        return Objects.hash(mannschaftsId, disqualifiziert, platzierung, mannschaftsleistung);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Mannschaftsergebnis {\n");
        sb.append("    mannschaftsId: ").append(toIndentedString(mannschaftsId)).append("\n");
        sb.append("    disqualifiziert: ").append(toIndentedString(disqualifiziert)).append("\n");
        sb.append("    platzierung: ").append(toIndentedString(platzierung)).append("\n");
        sb.append("    mannschaftsleistung: ").append(toIndentedString(mannschaftsleistung)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Converts the given object to a string, indenting every line after the first by 4 spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents lines after the first by four spaces; numbers, the Boolean and a String without
        // newlines come back unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}
