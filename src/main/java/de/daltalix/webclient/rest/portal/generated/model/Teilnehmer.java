/*
 * Holds one participant record exchanged as JSON: six required scalar or enum values plus an open
 * map of extra fields. Jackson builds instances through the annotated six-argument constructor and
 * reads or writes each value through the @JsonProperty getters and setters. Callers can also chain
 * the fluent methods, which set a value and return the same object. The @NotNull getters only mark
 * rules for Bean Validation, and no method here checks them. equals, hashCode and toString all
 * walk the same seven fields, so a field added later has to go into all three to keep them
 * consistent.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Mannschaftsmitglied, das an einem Wettkampf der aktuellen
 * Veranstaltung teilnimmt
 */
@ApiModel(description = "Mannschaftsmitglied, das an einem Wettkampf der aktuellen Veranstaltung teilnimmt")
@JsonTypeName("Teilnehmer")
        public class Teilnehmer {
    /**
     * Boxed types let each value stay null until it is set, which is what the no-argument
     * constructor leaves them as, so validation can tell an unset value from 0.
     */
    private Long id;
    private String vorname;
    private String nachname;
    private Integer jahrgang;
    private Geschlecht geschlecht;
    private String schule;

    @Valid
    private Map<String, Object> additionalFields;

    /**
     * Leaves every field null; used when an object is built step by step through the fluent
     * methods or setters.
     */
    public Teilnehmer() {
    }

    @JsonCreator
    public Teilnehmer(
            @JsonProperty(required = true, value = "id") Long id,
            @JsonProperty(required = true, value = "vorname") String vorname,
            @JsonProperty(required = true, value = "nachname") String nachname,
            @JsonProperty(required = true, value = "jahrgang") Integer jahrgang,
            @JsonProperty(required = true, value = "geschlecht") Geschlecht geschlecht,
            @JsonProperty(required = true, value = "schule") String schule
    ) {
        this.id = id;
        this.vorname = vorname;
        this.nachname = nachname;
        this.jahrgang = jahrgang;
        this.geschlecht = geschlecht;
        this.schule = schule;
    }

    /**
     * Fluent form of setId: it makes the same assignment and returns this so calls chain, e.g. new
     * Teilnehmer().id(7L).vorname(...). The other fluent methods below follow the same pattern.
     */
    public Teilnehmer id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * keine negativen erlaubt
     *
     * @return id
     **/

    @ApiModelProperty(required = true, value = "keine negativen erlaubt")
    @JsonProperty(required = true, value = "id")
    @NotNull
    public Long getId() {
        return id;
    }

    /**
     * Annotated so Jackson can also fill the value through the setter; like every setter here, it
     * stores the value unchecked.
     */
    @JsonProperty(required = true, value = "id")
    public void setId(Long id) {
        this.id = id;
    }

    public Teilnehmer vorname(String vorname) {
        this.vorname = vorname;
        return this;
    }

    /**
     * Get vorname
     *
     * @return vorname
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "vorname")
    @NotNull
    public String getVorname() {
        return vorname;
    }

    @JsonProperty(required = true, value = "vorname")
    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    public Teilnehmer nachname(String nachname) {
        this.nachname = nachname;
        return this;
    }

    /**
     * Get nachname
     *
     * @return nachname
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "nachname")
    @NotNull
    public String getNachname() {
        return nachname;
    }

    @JsonProperty(required = true, value = "nachname")
    public void setNachname(String nachname) {
        this.nachname = nachname;
    }

    public Teilnehmer jahrgang(Integer jahrgang) {
        this.jahrgang = jahrgang;
        return this;
    }

    /**
     * Get jahrgang
     *
     * @return jahrgang
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "jahrgang")
    @NotNull
    public Integer getJahrgang() {
        return jahrgang;
    }

    @JsonProperty(required = true, value = "jahrgang")
    public void setJahrgang(Integer jahrgang) {
        this.jahrgang = jahrgang;
    }

    public Teilnehmer geschlecht(Geschlecht geschlecht) {
        this.geschlecht = geschlecht;
        return this;
    }

    /**
     * Get geschlecht
     *
     * @return geschlecht
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "geschlecht")
    @NotNull
    public Geschlecht getGeschlecht() {
        return geschlecht;
    }

    @JsonProperty(required = true, value = "geschlecht")
    public void setGeschlecht(Geschlecht geschlecht) {
        this.geschlecht = geschlecht;
    }

    public Teilnehmer schule(String schule) {
        this.schule = schule;
        return this;
    }

    /**
     * Dienststellenschlüssel der Schule des Teilnehmers
     *
     * @return schule
     **/

    @ApiModelProperty(required = true, value = "Dienststellenschlüssel der Schule des Teilnehmers")
    @JsonProperty(required = true, value = "schule")
    @NotNull
    public String getSchule() {
        return schule;
    }

    @JsonProperty(required = true, value = "schule")
    public void setSchule(String schule) {
        this.schule = schule;
    }

    /**
     * Stores the given map reference itself, so later changes made through the caller's map are
     * visible here and the reverse.
     */
    public Teilnehmer additionalFields(Map<String, Object> additionalFields) {
        this.additionalFields = additionalFields;
        return this;
    }

    /**
     * Enthält Werte für Zusatzfelder der Teilnehmer (quasi-freie Schlüssel-Werte-Paare, wie in Teilnehmerliste.additionalFieldSpecs definiert)
     *
     * @return additionalFields
     **/

    @ApiModelProperty(value = "Enthält Werte für Zusatzfelder der Teilnehmer (quasi-freie Schlüssel-Werte-Paare, wie in Teilnehmerliste.additionalFieldSpecs definiert)")
    @JsonProperty("additionalFields")
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    @JsonProperty("additionalFields")
    public void setAdditionalFields(Map<String, Object> additionalFields) {
        this.additionalFields = additionalFields;
    }

    /**
     * Creates a HashMap on first use, so callers need not set a map first; a repeated key replaces
     * its earlier value. If the map came from a setter or the constructor and does not support
     * put, this throws UnsupportedOperationException.
     */
    public Teilnehmer putAdditionalFieldsItem(String key, Object additionalFieldsItem) {
        if (this.additionalFields == null) {
            this.additionalFields = new HashMap<String, Object>();
        }
        this.additionalFields.put(key, additionalFieldsItem);
        return this;
    }

    /**
     * Does nothing when no map exists yet or the key is absent, and it never turns an empty map
     * back into null.
     */
    public Teilnehmer removeAdditionalFieldsItem(String key) {
        if (this.additionalFields != null) {
            this.additionalFields.remove(key);
        }
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain Teilnehmer.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Teilnehmer teilnehmer = (Teilnehmer) o;
        // All seven values must match. For example, two participants with identical data, one with
        // additionalFields null and the other with an empty map, compare unequal.
        return Objects.equals(this.id, teilnehmer.id) &&
                Objects.equals(this.vorname, teilnehmer.vorname) &&
                Objects.equals(this.nachname, teilnehmer.nachname) &&
                Objects.equals(this.jahrgang, teilnehmer.jahrgang) &&
                Objects.equals(this.geschlecht, teilnehmer.geschlecht) &&
                Objects.equals(this.schule, teilnehmer.schule) &&
                Objects.equals(this.additionalFields, teilnehmer.additionalFields);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects get equal hash
        // codes. Changing any field after putting the object into a HashSet changes its hash.
        return Objects.hash(id, vorname, nachname, jahrgang, geschlecht, schule, additionalFields);
    }

    /**
     * Builds multi-line debug text with one field per line, indented by four spaces. Nested values
     * pass through toIndentedString so their own line breaks stay aligned.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Teilnehmer {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    vorname: ").append(toIndentedString(vorname)).append("\n");
        sb.append("    nachname: ").append(toIndentedString(nachname)).append("\n");
        sb.append("    jahrgang: ").append(toIndentedString(jahrgang)).append("\n");
        sb.append("    geschlecht: ").append(toIndentedString(geschlecht)).append("\n");
        sb.append("    schule: ").append(toIndentedString(schule)).append("\n");
        sb.append("    additionalFields: ").append(toIndentedString(additionalFields)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null instead of failing on toString.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first: a value whose toString is "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
