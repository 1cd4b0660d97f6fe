/*
 * Models one team as a JSON object bound by Jackson, with Bean Validation constraints placed on
 * the getters. Jackson builds an instance through the annotated constructor, which demands eight
 * properties; alias, additionalFields and disziplinStarts are filled afterwards through their
 * setters when present. Each property has a getter, a setter and a fluent method returning this,
 * so calls can be chained. The two lists and the map also get add, put and remove helpers that
 * create the collection on first use. equals, hashCode and toString all cover the same eleven
 * fields.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.NoArgsConstructor;

/**
 * Mannschaft aus Sicht der verantwortlichen Lehrkraft
 **/

@ApiModel(description = "Mannschaft aus Sicht der verantwortlichen Lehrkraft")

@JsonTypeName("Mannschaft")
@NoArgsConstructor
public class Mannschaft {

    private Long id;

    private Integer mannschaftsnummer;

    private String name;

    private String alias;

    @Valid
    private List<@Valid Schule> schule = null;

    private String fuehrendeSchule;

    private Person vl;

    private Person mBetreuer;

    /**
     * Has no initializer, so it stays null until it is set or putAdditionalFieldsItem creates a
     * HashMap; values are plain Objects, so Jackson fills them with whatever JSON shapes arrive
     * (maps, lists, strings, numbers, booleans).
     */
    @Valid
    private Map<String, Object> additionalFields;

    private Teilnehmerliste teilnehmer;

    /**
     * Optional list, null until it is set or added to; it is not a constructor parameter, so a
     * JSON payload without it leaves it null.
     */
    @Valid
    private List<@Valid DisziplinStart> disziplinStarts = null;

    @JsonCreator
    public Mannschaft(@JsonProperty(value = "id", required = true) Long id, @JsonProperty(value = "mannschaftsnummer", required = true) Integer mannschaftsnummer, @JsonProperty(value = "name", required = true) String name, @JsonProperty(value = "schule", required = true) List<@Valid Schule> schule, @JsonProperty(value = "fuehrendeSchule", required = true) String fuehrendeSchule, @JsonProperty(value = "vl", required = true) Person vl, @JsonProperty(value = "mBetreuer", required = true) Person mBetreuer, @JsonProperty(value = "teilnehmer", required = true) Teilnehmerliste teilnehmer) {
        this.id = id;
        this.mannschaftsnummer = mannschaftsnummer;
        this.name = name;
        this.schule = schule;
        this.fuehrendeSchule = fuehrendeSchule;
        this.vl = vl;
        this.mBetreuer = mBetreuer;
        this.teilnehmer = teilnehmer;
    }

    /**
     * keine negativen erlaubt
     * <p><b>Required</b> keine negativen erlaubt</p>
     *
     * @return getId
     */
    @NotNull
    @JsonProperty(value = "id", required = true)
    @ApiModelProperty(value = "keine negativen erlaubt", required = true)
    public Long getId() {
        return id;
    }

    @JsonProperty(value = "id", required = true)
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Fluent variant of setId that assigns and returns this, allowing chains such as new
     * Mannschaft().id(1L).name("A") that bypass the JSON constructor.
     */
    public Mannschaft id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Nummerierung der Mannschaft innerhalb der Schule bzw. Startgemeinschaft im Wettkampf
     * <p><b>Required</b> Nummerierung der Mannschaft innerhalb der Schule bzw. Startgemeinschaft im Wettkampf</p>
     *
     * @return getMannschaftsnummer
     */
    @NotNull
    @JsonProperty(value = "mannschaftsnummer", required = true)
    @ApiModelProperty(value = "Nummerierung der Mannschaft innerhalb der Schule bzw. Startgemeinschaft im Wettkampf", required = true)
    public Integer getMannschaftsnummer() {
        return mannschaftsnummer;
    }

    @JsonProperty(value = "mannschaftsnummer", required = true)
    public void setMannschaftsnummer(Integer mannschaftsnummer) {
        this.mannschaftsnummer = mannschaftsnummer;
    }

    public Mannschaft mannschaftsnummer(Integer mannschaftsnummer) {
        this.mannschaftsnummer = mannschaftsnummer;
        return this;
    }

    /**
     * Anzeigename der Mannschaft (automatisch generiert)
     * <p><b>Required</b> Anzeigename der Mannschaft (automatisch generiert)</p>
     *
     * @return getName
     */
    @NotNull
    @JsonProperty(value = "name", required = true)
    @ApiModelProperty(value = "Anzeigename der Mannschaft (automatisch generiert)", required = true)
    public String getName() {
        return name;
    }

    @JsonProperty(value = "name", required = true)
    public void setName(String name) {
        this.name = name;
    }

    public Mannschaft name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Von der Mannschaft optional selbst vergebener Name für die Teilnahme an dieser Veranstaltung
     *
     * @return getAlias
     */

    @JsonProperty(value = "alias")
    @ApiModelProperty(value = "Von der Mannschaft optional selbst vergebener Name für die Teilnahme an dieser Veranstaltung")
    public String getAlias() {
        return alias;
    }

    @JsonProperty(value = "alias")
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Mannschaft alias(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * Eine oder mehrere Schulen einer Startgemeinsschaft
     * <p><b>Required</b> Eine oder mehrere Schulen einer Startgemeinsschaft</p>
     *
     * @return getSchule
     */
    @NotNull
    @Valid
    @JsonProperty(value = "schule", required = true)
    @ApiModelProperty(value = "Eine oder mehrere Schulen einer Startgemeinsschaft", required = true)
    public List<@Valid Schule> getSchule() {
        // Returns the stored list itself, so a caller that mutates it also changes this object's
        // equals and hashCode results.
        return schule;
    }

    @JsonProperty(value = "schule", required = true)
    public void setSchule(List<@Valid Schule> schule) {
        this.schule = schule;
    }

    /**
     * Keeps a reference to the caller's list, so later add and remove calls change that same list;
     * passing an unmodifiable list makes addSchuleItem throw UnsupportedOperationException.
     */
    public Mannschaft schule(List<@Valid Schule> schule) {
        this.schule = schule;
        return this;
    }

    /**
     * Replaces a null schule with a new ArrayList, then appends; null items and duplicates are
     * appended as-is, so adding the same Schule twice yields two entries.
     */
    public Mannschaft addSchuleItem(Schule schuleItem) {
        if (this.schule == null) {
            this.schule = new ArrayList<>();
        }
        this.schule.add(schuleItem);
        return this;
    }

    /**
     * A null item or a null list makes this a no-op; otherwise List.remove(Object) drops only the
     * first element that is equal to the item, so a Schule added twice needs two calls.
     */
    public Mannschaft removeSchuleItem(Schule schuleItem) {
        if (schuleItem != null && this.schule != null) {
            this.schule.remove(schuleItem);
        }
        return this;
    }

    /**
     * Dienststellenschlüssel der führenden Schule bei Startgemeinschaften
     * <p><b>Required</b> Dienststellenschlüssel der führenden Schule bei Startgemeinschaften</p>
     *
     * @return getFuehrendeSchule
     */
    @NotNull
    @JsonProperty(value = "fuehrendeSchule", required = true)
    @ApiModelProperty(value = "Dienststellenschlüssel der führenden Schule bei Startgemeinschaften", required = true)
    public String getFuehrendeSchule() {
        return fuehrendeSchule;
    }

    @JsonProperty(value = "fuehrendeSchule", required = true)
    public void setFuehrendeSchule(String fuehrendeSchule) {
        this.fuehrendeSchule = fuehrendeSchule;
    }

    public Mannschaft fuehrendeSchule(String fuehrendeSchule) {
        this.fuehrendeSchule = fuehrendeSchule;
        return this;
    }

    /**
     * Verantwortliche Lehrkraft
     * <p><b>Required</b> Verantwortliche Lehrkraft</p>      <p><b>Validation constraints:</b></p>
     * <ul>
     * <li><b>Valid</b></li>
     * </ul>
     *
     * @return getVl
     */
    @NotNull
    @Valid
    @JsonProperty(value = "vl", required = true)
    @ApiModelProperty(value = "Verantwortliche Lehrkraft", required = true)
    public Person getVl() {
        return vl;
    }

    @JsonProperty(value = "vl", required = true)
    public void setVl(Person vl) {
        this.vl = vl;
    }

    public Mannschaft vl(Person vl) {
        this.vl = vl;
        return this;
    }

    /**
     * Mannschaftsbetreuer
     * <p><b>Required</b> Mannschaftsbetreuer</p>      <p><b>Validation constraints:</b></p>
     * <ul>
     * <li><b>Valid</b></li>
     * </ul>
     *
     * @return getmBetreuer
     */
    @NotNull
    @Valid
    @JsonProperty(value = "mBetreuer", required = true)
    @ApiModelProperty(value = "Mannschaftsbetreuer", required = true)
    public Person getmBetreuer() {
        return mBetreuer;
    }

    @JsonProperty(value = "mBetreuer", required = true)
    public void setmBetreuer(Person mBetreuer) {
        this.mBetreuer = mBetreuer;
    }

    public Mannschaft mBetreuer(Person mBetreuer) {
        this.mBetreuer = mBetreuer;
        return this;
    }

    /**
     * Enthält Werte für Zusatzfelder der Mannschaft (quasi-freie Schlüssel-Werte-Paare, wie in Mannschaftsliste.additionalFieldSpecs definiert)
     *
     * @return getAdditionalFields
     */
    @JsonProperty(value = "additionalFields")
    @ApiModelProperty(value = "Enthält Werte für Zusatzfelder der Mannschaft (quasi-freie Schlüssel-Werte-Paare, wie in Mannschaftsliste.additionalFieldSpecs definiert)")
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    @JsonProperty(value = "additionalFields")
    public void setAdditionalFields(Map<String, Object> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public Mannschaft additionalFields(Map<String, Object> additionalFields) {
        this.additionalFields = additionalFields;
        return this;
    }

    /**
     * Creates a HashMap on first use, then puts; an existing key is overwritten. If a map was
     * supplied through setAdditionalFields, that map's own rules on null keys and mutability apply
     * instead.
     */
    public Mannschaft putAdditionalFieldsItem(String key, Object additionalFieldsItem) {
        if (this.additionalFields == null) {
            this.additionalFields = new HashMap<>();
        }
        this.additionalFields.put(key, additionalFieldsItem);
        return this;
    }

    /**
     * Does nothing when the map is null; removing an absent key leaves the map unchanged.
     */
    public Mannschaft removeAdditionalFieldsItem(String key) {
        if (this.additionalFields != null) {
            this.additionalFields.remove(key);
        }
        return this;
    }

    /**
     * Get teilnehmer
     *
     * @return getTeilnehmer
     */
    @NotNull
    @Valid
    @JsonProperty(value = "teilnehmer", required = true)
    @ApiModelProperty(required = true)
    public Teilnehmerliste getTeilnehmer() {
        return teilnehmer;
    }

    @JsonProperty(value = "teilnehmer", required = true)
    public void setTeilnehmer(Teilnehmerliste teilnehmer) {
        this.teilnehmer = teilnehmer;
    }

    public Mannschaft teilnehmer(Teilnehmerliste teilnehmer) {
        this.teilnehmer = teilnehmer;
        return this;
    }

    /**
     * Zuordnung der Starter zu Disziplinen. Das Feld ist optional und wird nur für Wettkämpfe ausgeliefert, für die eine Zuordnung der Teilnehmer in der Teilnehmerliste im Portal angefordert ist (Formular Wettkampf->Bearbeiten der BEA-LA). D.h das Feld wird genau dann geliefert wenn im Portal die Teilnehmer-Matrix angezeigt wird. z.B. SWI, nicht aber für LEA WK5, der im Riegenmodus durchgeführt wird.
     *
     * @return getDisziplinStarts
     */
    @Valid
    @JsonProperty(value = "disziplinStarts")
    @ApiModelProperty(value = "Zuordnung der Starter zu Disziplinen. Das Feld ist optional und wird nur für Wettkämpfe ausgeliefert, für die eine Zuordnung der Teilnehmer in der Teilnehmerliste im Portal angefordert ist (Formular Wettkampf->Bearbeiten der BEA-LA). D.h das Feld wird genau dann geliefert wenn im Portal die Teilnehmer-Matrix angezeigt wird. z.B. SWI, nicht aber für LEA WK5, der im Riegenmodus durchgeführt wird.")
    public List<@Valid DisziplinStart> getDisziplinStarts() {
        return disziplinStarts;
    }

    @JsonProperty(value = "disziplinStarts")
    public void setDisziplinStarts(List<@Valid DisziplinStart> disziplinStarts) {
        this.disziplinStarts = disziplinStarts;
    }

    public Mannschaft disziplinStarts(List<@Valid DisziplinStart> disziplinStarts) {
        this.disziplinStarts = disziplinStarts;
        return this;
    }

    /**
     * Same lazy creation as addSchuleItem: a null disziplinStarts becomes a new ArrayList before
     * the item is appended.
     */
    public Mannschaft addDisziplinStartsItem(DisziplinStart disziplinStartsItem) {
        if (this.disziplinStarts == null) {
            this.disziplinStarts = new ArrayList<>();
        }
        this.disziplinStarts.add(disziplinStartsItem);
        return this;
    }

    /**
     * Ignores a null item or a missing list, and removes only the first equal entry.
     */
    public Mannschaft removeDisziplinStartsItem(DisziplinStart disziplinStartsItem) {
        if (disziplinStartsItem != null && this.disziplinStarts != null) {
            this.disziplinStarts.remove(disziplinStartsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a plain Mannschaft, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Mannschaft mannschaft = (Mannschaft) o;
        // Compares all eleven fields with the null-safe Objects.equals; lists match only with
        // equal elements in the same order, and a null schule does not equal an empty one.
        return Objects.equals(this.id, mannschaft.id)
                && Objects.equals(this.mannschaftsnummer, mannschaft.mannschaftsnummer)
                && Objects.equals(this.name, mannschaft.name)
                && Objects.equals(this.alias, mannschaft.alias)
                && Objects.equals(this.schule, mannschaft.schule)
                && Objects.equals(this.fuehrendeSchule, mannschaft.fuehrendeSchule)
                && Objects.equals(this.vl, mannschaft.vl)
                && Objects.equals(this.mBetreuer, mannschaft.mBetreuer)
                && Objects.equals(this.additionalFields, mannschaft.additionalFields)
                && Objects.equals(this.teilnehmer, mannschaft.teilnehmer)
                && Objects.equals(this.disziplinStarts, mannschaft.disziplinStarts);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects share a hash; because every
        // field is mutable, changing one after using the object as a HashSet element or HashMap
        // key strands it in the wrong bucket.
        return Objects.hash(id, mannschaftsnummer, name, alias, schule, fuehrendeSchule, vl, mBetreuer, additionalFields, teilnehmer, disziplinStarts);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line, indented four spaces; values pass
        // through toIndentedString so that their own inner lines stay under the field.
        StringBuilder sb = new StringBuilder();
        sb.append("class Mannschaft {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    mannschaftsnummer: ").append(toIndentedString(mannschaftsnummer)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    alias: ").append(toIndentedString(alias)).append("\n");
        sb.append("    schule: ").append(toIndentedString(schule)).append("\n");
        sb.append("    fuehrendeSchule: ").append(toIndentedString(fuehrendeSchule)).append("\n");
        sb.append("    vl: ").append(toIndentedString(vl)).append("\n");
        sb.append("    mBetreuer: ").append(toIndentedString(mBetreuer)).append("\n");
        sb.append("    additionalFields: ").append(toIndentedString(additionalFields)).append("\n");
        sb.append("    teilnehmer: ").append(toIndentedString(teilnehmer)).append("\n");
        sb.append("    disziplinStarts: ").append(toIndentedString(disziplinStarts)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Converts the given object to a string, indenting every line after the first by 4 spaces.
     */
    private String toIndentedString(Object o) {
        // Returns the text "null" so a missing field prints instead of throwing on toString().
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each newline, so a value printing as "a" and "b" on two lines
        // comes out with "b" shifted four columns right; single-line values are returned
        // unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}
