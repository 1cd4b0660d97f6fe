/*
 * Holds one competition of an event as a mutable bean that Jackson reads from and writes to JSON
 * under the type name Wettkampf. Deserialization goes through the annotated six-argument
 * constructor for the required properties, and Jackson then fills the optional ones through the
 * annotated setters. The nested enum maps the wettkampfModus string in both directions. Fluent
 * methods set a field and return the same instance so calls can be chained. The getters carry the
 * Bean Validation and Swagger annotations, which take effect only when a validator or
 * documentation tool inspects the class. equals, hashCode and toString all cover the same twelve
 * fields.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wettkampf in der Veranstaltung mit den Daten der aktuellen Austragungsebene
 */
@ApiModel(description = "Wettkampf in der Veranstaltung mit den Daten der aktuellen Austragungsebene")
@JsonTypeName("Wettkampf")
public class Wettkampf {

    private Long id;

    private String kuerzel;

    private String name;

    /**
     * Optional and not a creator argument, so it stays null unless the payload or a setter
     * provides it.
     */
    private Mannschaftsart mannschaftsart;

    /**
     * Required creator argument, described as at least 1; together with teilnehmerMax it forms the
     * allowed team size, and a null max means no upper bound, e.g. min 4 and max null accepts any
     * team of 4 or more.
     */
    private Integer teilnehmerMin;

    private Integer teilnehmerMax;

    /**
     * Lower bound for girls in mixed teams only; null means no bound, e.g. with teilnehmerMin 6, 2
     * girls and 2 boys as minimums, a team of 4 girls and 2 boys meets all three lower bounds.
     */
    private Integer teilnehmerMixMinMaedchen;

    /**
     * Counterpart to teilnehmerMixMinMaedchen for boys; both are independent of teilnehmerMin, so
     * their sum may be lower than it.
     */
    private Integer teilnehmerMixMinJungen;

    /**
     * Austragungs- und Auswertungssmodus des Wettkampfs zur Steuerung der Validierung der Teilnehmer(-Matrix) und Information für die PAS zur Auswertung
     */
    public enum WettkampfModusEnum {
        /**
         * Each constant's wire string equals its own name, so value() and name() give the same
         * text for every constant.
         */
        MANNSCHAFTSMEHRKAMPF(String.valueOf("MANNSCHAFTSMEHRKAMPF")), DREIKAMPF_LEA(String.valueOf("DREIKAMPF_LEA")), VARIABEL(String.valueOf("VARIABEL")), SONDERPROGRAMM(String.valueOf("SONDERPROGRAMM"));

        /**
         * Wire string used for JSON in both directions; it is set once in the constructor and is
         * non-null for every declared constant.
         */
        private String value;

        WettkampfModusEnum(String v) {
            value = v;
        }

        public String value() {
            return value;
        }

        @Override
        @JsonValue
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Matches the input against each constant's wire string through Objects.toString; a null
         * or unknown input matches nothing and ends in IllegalArgumentException, so it never
         * returns null.
         */
        public static WettkampfModusEnum fromString(String s) {
            for (WettkampfModusEnum b : WettkampfModusEnum.values()) {
                if (java.util.Objects.toString(b.value).equals(s)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected string value '" + s + "'");
        }

        /**
         * Jackson calls this when reading wettkampfModus; matching is case-sensitive via
         * String.equals, so "variabel" fails deserialization with the exception below, while an
         * absent property just leaves wettkampfModus null.
         */
        @JsonCreator
        public static WettkampfModusEnum fromValue(String value) {
            for (WettkampfModusEnum b : WettkampfModusEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    /**
     * Optional; null when the payload omits it.
     */
    private WettkampfModusEnum wettkampfModus;

    private Integer disziplinenProTeilnehmer;

    private @Valid List<@Valid DisziplinGruppe> disziplinGruppen;

    /**
     * Boolean wrapper rather than boolean, so a missing value stays null instead of becoming
     * false; code that unboxes it must handle null.
     */
    private Boolean unterbelegungMoeglich;

    public Wettkampf() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public Wettkampf(@JsonProperty(required = true, value = "id") Long id, @JsonProperty(required = true, value = "kuerzel") String kuerzel, @JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "teilnehmerMin") Integer teilnehmerMin, @JsonProperty(required = true, value = "disziplinGruppen") List<@Valid DisziplinGruppe> disziplinGruppen, @JsonProperty(required = true, value = "unterbelegungMoeglich") Boolean unterbelegungMoeglich) {
        // Assigns only the six required properties; Jackson passes each named JSON property to the
        // matching parameter, and the other six fields stay null until their setters run.
        this.id = id;
        this.kuerzel = kuerzel;
        this.name = name;
        this.teilnehmerMin = teilnehmerMin;
        this.disziplinGruppen = disziplinGruppen;
        this.unterbelegungMoeglich = unterbelegungMoeglich;
    }

    /**
     * Fluent form of setId: same assignment, but returns this, e.g. new
     * Wettkampf().id(1L).name("x") builds an instance in one expression.
     */
    public Wettkampf id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * keine negativen erlaubt
     *
     * @return id
     */
    @NotNull
    @ApiModelProperty(required = true, value = "keine negativen erlaubt")
    @JsonProperty(required = true, value = "id")
    public Long getId() {
        return id;
    }

    @JsonProperty(required = true, value = "id")
    public void setId(Long id) {
        this.id = id;
    }

    public Wettkampf kuerzel(String kuerzel) {
        this.kuerzel = kuerzel;
        return this;
    }

    /**
     * ID der Wettkampfklasse, z.B. 02-01-u23
     *
     * @return kuerzel
     */
    @NotNull
    @ApiModelProperty(required = true, value = "ID der Wettkampfklasse, z.B. 02-01-u23")
    @JsonProperty(required = true, value = "kuerzel")
    public String getKuerzel() {
        return kuerzel;
    }

    @JsonProperty(required = true, value = "kuerzel")
    public void setKuerzel(String kuerzel) {
        this.kuerzel = kuerzel;
    }

    public Wettkampf name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     */
    @NotNull
    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "name")
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }

    public Wettkampf mannschaftsart(Mannschaftsart mannschaftsart) {
        this.mannschaftsart = mannschaftsart;
        return this;
    }

    /**
     * Get mannschaftsart
     *
     * @return mannschaftsart
     */
    @ApiModelProperty(value = "")
    @JsonProperty(value = "mannschaftsart")
    public Mannschaftsart getMannschaftsart() {
        return mannschaftsart;
    }

    @JsonProperty(value = "mannschaftsart")
    public void setMannschaftsart(Mannschaftsart mannschaftsart) {
        this.mannschaftsart = mannschaftsart;
    }

    public Wettkampf teilnehmerMin(Integer teilnehmerMin) {
        this.teilnehmerMin = teilnehmerMin;
        return this;
    }

    /**
     * Ist immer gesetzt, minimal 1
     *
     * @return teilnehmerMin
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Ist immer gesetzt, minimal 1")
    @JsonProperty(required = true, value = "teilnehmerMin")
    public Integer getTeilnehmerMin() {
        return teilnehmerMin;
    }

    @JsonProperty(required = true, value = "teilnehmerMin")
    public void setTeilnehmerMin(Integer teilnehmerMin) {
        this.teilnehmerMin = teilnehmerMin;
    }

    public Wettkampf teilnehmerMax(Integer teilnehmerMax) {
        this.teilnehmerMax = teilnehmerMax;
        return this;
    }

    /**
     * Wenn nicht gesetzt, ist die Teilnehmerzahl unbegrenzt (frei)
     *
     * @return teilnehmerMax
     */
    @ApiModelProperty(value = "Wenn nicht gesetzt, ist die Teilnehmerzahl unbegrenzt (frei)")
    @JsonProperty(value = "teilnehmerMax")
    public Integer getTeilnehmerMax() {
        return teilnehmerMax;
    }

    @JsonProperty(value = "teilnehmerMax")
    public void setTeilnehmerMax(Integer teilnehmerMax) {
        this.teilnehmerMax = teilnehmerMax;
    }

    public Wettkampf teilnehmerMixMinMaedchen(Integer teilnehmerMixMinMaedchen) {
        this.teilnehmerMixMinMaedchen = teilnehmerMixMinMaedchen;
        return this;
    }

    /**
     * Minimalzahl an Mädchen, wenn Mannschaftsart GEM (gemischt), wenn nicht gesetzt dann frei oder nicht relevant (bei non-Mix-Manschaften)
     *
     * @return teilnehmerMixMinMaedchen
     */
    @ApiModelProperty(value = "Minimalzahl an Mädchen, wenn Mannschaftsart GEM (gemischt), wenn nicht gesetzt dann frei oder nicht relevant (bei non-Mix-Manschaften)")
    @JsonProperty(value = "teilnehmerMixMinMaedchen")
    public Integer getTeilnehmerMixMinMaedchen() {
        return teilnehmerMixMinMaedchen;
    }

    @JsonProperty(value = "teilnehmerMixMinMaedchen")
    public void setTeilnehmerMixMinMaedchen(Integer teilnehmerMixMinMaedchen) {
        this.teilnehmerMixMinMaedchen = teilnehmerMixMinMaedchen;
    }

    public Wettkampf teilnehmerMixMinJungen(Integer teilnehmerMixMinJungen) {
        this.teilnehmerMixMinJungen = teilnehmerMixMinJungen;
        return this;
    }

    /**
     * Minimalzahl an Jungen, wenn Mannschaftsart GEM (gemischt) ist, wenn nicht gesetzt dann unbegrenzt oder nicht relevant (bei non-Mix-Manschaften)
     *
     * @return teilnehmerMixMinJungen
     */
    @ApiModelProperty(value = "Minimalzahl an Jungen, wenn Mannschaftsart GEM (gemischt) ist, wenn nicht gesetzt dann unbegrenzt oder nicht relevant (bei non-Mix-Manschaften)")
    @JsonProperty(value = "teilnehmerMixMinJungen")
    public Integer getTeilnehmerMixMinJungen() {
        return teilnehmerMixMinJungen;
    }

    @JsonProperty(value = "teilnehmerMixMinJungen")
    public void setTeilnehmerMixMinJungen(Integer teilnehmerMixMinJungen) {
        this.teilnehmerMixMinJungen = teilnehmerMixMinJungen;
    }

    public Wettkampf wettkampfModus(WettkampfModusEnum wettkampfModus) {
        this.wettkampfModus = wettkampfModus;
        return this;
    }

    /**
     * Austragungs- und Auswertungssmodus des Wettkampfs zur Steuerung der Validierung der Teilnehmer(-Matrix) und Information für die PAS zur Auswertung
     *
     * @return wettkampfModus
     */
    @ApiModelProperty(value = "Austragungs- und Auswertungssmodus des Wettkampfs zur Steuerung der Validierung der Teilnehmer(-Matrix) und Information für die PAS zur Auswertung")
    @JsonProperty(value = "wettkampfModus")
    public WettkampfModusEnum getWettkampfModus() {
        return wettkampfModus;
    }

    @JsonProperty(value = "wettkampfModus")
    public void setWettkampfModus(WettkampfModusEnum wettkampfModus) {
        this.wettkampfModus = wettkampfModus;
    }

    public Wettkampf disziplinenProTeilnehmer(Integer disziplinenProTeilnehmer) {
        this.disziplinenProTeilnehmer = disziplinenProTeilnehmer;
        return this;
    }

    /**
     * Maximale Anzahl der Disziplinen, in denen ein Teilnehmer starten darf: Wenn gesetzt, dann sind die Disziplinen der Veranstaltung vordefiniert und können nicht gewählt werden. Wenn nicht gesetzt (null), dann wird PAS dem Wettkampfleiter dann eine Auswahlliste präsentierten, in der er der Veranstaltung die ausgelieferten Disziplinen zuweisen kann. Siehe auch Feld \"disziplinen\"
     *
     * @return disziplinenProTeilnehmer
     */
    @ApiModelProperty(value = "Maximale Anzahl der Disziplinen, in denen ein Teilnehmer starten darf: Wenn gesetzt, dann sind die Disziplinen der Veranstaltung vordefiniert und können nicht gewählt werden. Wenn nicht gesetzt (null), dann wird PAS dem Wettkampfleiter dann eine Auswahlliste präsentierten, in der er der Veranstaltung die ausgelieferten Disziplinen zuweisen kann. Siehe auch Feld \"disziplinen\"")
    @JsonProperty(value = "disziplinenProTeilnehmer")
    public Integer getDisziplinenProTeilnehmer() {
        return disziplinenProTeilnehmer;
    }

    @JsonProperty(value = "disziplinenProTeilnehmer")
    public void setDisziplinenProTeilnehmer(Integer disziplinenProTeilnehmer) {
        this.disziplinenProTeilnehmer = disziplinenProTeilnehmer;
    }

    /**
     * Replaces the whole list with the given reference; passing null clears it, and a later
     * addDisziplinGruppenItem then starts a fresh ArrayList.
     */
    public Wettkampf disziplinGruppen(List<@Valid DisziplinGruppe> disziplinGruppen) {
        this.disziplinGruppen = disziplinGruppen;
        return this;
    }

    /**
     * Get disziplinGruppen
     *
     * @return disziplinGruppen
     */
    @Valid
    @NotNull
    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "disziplinGruppen")
    public List<@Valid DisziplinGruppe> getDisziplinGruppen() {
        return disziplinGruppen;
    }

    @JsonProperty(required = true, value = "disziplinGruppen")
    public void setDisziplinGruppen(List<@Valid DisziplinGruppe> disziplinGruppen) {
        this.disziplinGruppen = disziplinGruppen;
    }

    /**
     * Creates an ArrayList on first use when the list is null, so adding works after the no-arg
     * constructor; otherwise it appends to the existing list, duplicates included.
     */
    public Wettkampf addDisziplinGruppenItem(DisziplinGruppe disziplinGruppenItem) {
        if (this.disziplinGruppen == null) {
            this.disziplinGruppen = new ArrayList<>();
        }
        this.disziplinGruppen.add(disziplinGruppenItem);
        return this;
    }

    /**
     * Null items and a null list are ignored; List.remove drops only the first element equal to
     * the argument, e.g. [a, b, a] minus a leaves [b, a].
     */
    public Wettkampf removeDisziplinGruppenItem(DisziplinGruppe disziplinGruppenItem) {
        if (disziplinGruppenItem != null && this.disziplinGruppen != null) {
            this.disziplinGruppen.remove(disziplinGruppenItem);
        }

        return this;
    }

    public Wettkampf unterbelegungMoeglich(Boolean unterbelegungMoeglich) {
        this.unterbelegungMoeglich = unterbelegungMoeglich;
        return this;
    }

    /**
     * Ist \"true\", wenn in der Wettkampfkonfiguration in der Austragungsebene der Veranstaltung für den Wettkampf \"AK\"(=ausser Konkurrenz) gewählt wurde - hierdurch wird Unterbelegung ermöglicht: Eine Mannschaft darf teilnehmen, obwohl sie zu wenig Teilnehmer hat, sie nimmt dann ausser Konkurrenz teil.
     *
     * @return unterbelegungMoeglich
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Ist \"true\", wenn in der Wettkampfkonfiguration in der Austragungsebene der Veranstaltung für den Wettkampf \"AK\"(=ausser Konkurrenz) gewählt wurde - hierdurch wird Unterbelegung ermöglicht: Eine Mannschaft darf teilnehmen, obwohl sie zu wenig Teilnehmer hat, sie nimmt dann ausser Konkurrenz teil.")
    @JsonProperty(required = true, value = "unterbelegungMoeglich")
    public Boolean getUnterbelegungMoeglich() {
        return unterbelegungMoeglich;
    }

    @JsonProperty(required = true, value = "unterbelegungMoeglich")
    public void setUnterbelegungMoeglich(Boolean unterbelegungMoeglich) {
        this.unterbelegungMoeglich = unterbelegungMoeglich;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut first, then an exact class check, so an instance of a subclass never
        // equals a Wettkampf even with identical fields.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Wettkampf wettkampf = (Wettkampf) o;
        // Compares all twelve fields with null-safe Objects.equals; the list comparison is
        // order-sensitive, so the same groups in another order make two instances unequal.
        return Objects.equals(this.id, wettkampf.id) && Objects.equals(this.kuerzel, wettkampf.kuerzel) && Objects.equals(this.name, wettkampf.name) && Objects.equals(this.mannschaftsart, wettkampf.mannschaftsart) && Objects.equals(this.teilnehmerMin, wettkampf.teilnehmerMin) && Objects.equals(this.teilnehmerMax, wettkampf.teilnehmerMax) && Objects.equals(this.teilnehmerMixMinMaedchen, wettkampf.teilnehmerMixMinMaedchen) && Objects.equals(this.teilnehmerMixMinJungen, wettkampf.teilnehmerMixMinJungen) && Objects.equals(this.wettkampfModus, wettkampf.wettkampfModus) && Objects.equals(this.disziplinenProTeilnehmer, wettkampf.disziplinenProTeilnehmer) && Objects.equals(this.disziplinGruppen, wettkampf.disziplinGruppen) && Objects.equals(this.unterbelegungMoeglich, wettkampf.unterbelegungMoeglich);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals so equal instances share a hash; every field is
        // mutable, so changing one after storing the instance in a HashSet or as a HashMap key
        // changes its hash.
        return Objects.hash(id, kuerzel, name, mannschaftsart, teilnehmerMin, teilnehmerMax, teilnehmerMixMinMaedchen, teilnehmerMixMinJungen, wettkampfModus, disziplinenProTeilnehmer, disziplinGruppen, unterbelegungMoeglich);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one line per field in declaration order; nested values go
        // through toIndentedString so their own lines stay indented under the field name.
        StringBuilder sb = new StringBuilder();
        sb.append("class Wettkampf {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    kuerzel: ").append(toIndentedString(kuerzel)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    mannschaftsart: ").append(toIndentedString(mannschaftsart)).append("\n");
        sb.append("    teilnehmerMin: ").append(toIndentedString(teilnehmerMin)).append("\n");
        sb.append("    teilnehmerMax: ").append(toIndentedString(teilnehmerMax)).append("\n");
        sb.append("    teilnehmerMixMinMaedchen: ").append(toIndentedString(teilnehmerMixMinMaedchen)).append("\n");
        sb.append("    teilnehmerMixMinJungen: ").append(toIndentedString(teilnehmerMixMinJungen)).append("\n");
        sb.append("    wettkampfModus: ").append(toIndentedString(wettkampfModus)).append("\n");
        sb.append("    disziplinenProTeilnehmer: ").append(toIndentedString(disziplinenProTeilnehmer)).append("\n");
        sb.append("    disziplinGruppen: ").append(toIndentedString(disziplinGruppen)).append("\n");
        sb.append("    unterbelegungMoeglich: ").append(toIndentedString(unterbelegungMoeglich)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the text null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break, so "a\nb" becomes "a\n    b" and a nested
        // object's lines align inside this one.
        return o.toString().replace("\n", "\n    ");
    }

}
