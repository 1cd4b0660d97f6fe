/*
 * Holds one event record exchanged as JSON: season and sport keys, a round number, name and date,
 * two persons, a place and the list of contests held there. Jackson builds instances through the
 * eleven-argument constructor, which takes every value except ort. ort is optional and is filled
 * through its annotated setter when the JSON has it. Getters, setters and the chaining methods all
 * read or write the same fields without copying or checking. The nested GeoElement, Ort, Person
 * and Wettkampf objects are marked @Valid so Bean Validation descends into them. equals, hashCode
 * and toString walk all twelve fields in the same order.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Daten zu Veranstaltung
 */
@ApiModel(description = "Daten zu Veranstaltung")
@JsonTypeName("Veranstaltung")
public class Veranstaltung {
    /**
     * Boxed so each value can stay null until it is set; the no-argument constructor leaves all
     * twelve fields null.
     */
    private Long id;
    private Long saisonId;
    private String saisonName;
    private String sportartId;
    private GeoElement geoElement;
    private Integer runde;
    private String name;
    /**
     * equals compares datum with OffsetDateTime.equals, which also compares the offset:
     * 10:00+01:00 and 09:00Z are the same instant but make two events unequal.
     */
    private OffsetDateTime datum;
    private Ort ort;
    private Person leitung;
    private Person beauftragter;

    /**
     * Bean Validation cascades both into the list and into each Wettkampf element.
     */
    @Valid
    private List<@Valid Wettkampf> wettkaempfe;

    /**
     * Used for step-by-step building; addWettkaempfeItem can start from here because it creates
     * the list when it is null.
     */
    public Veranstaltung() {
    }

    /**
     * Jackson passes the eleven named JSON properties here. The list argument is stored as given,
     * so it stays shared with whoever built it.
     */
    @JsonCreator
    public Veranstaltung(
            @JsonProperty(required = true, value = "id") Long id,
            @JsonProperty(required = true, value = "saisonId") Long saisonId,
            @JsonProperty(required = true, value = "saisonName") String saisonName,
            @JsonProperty(required = true, value = "sportartId") String sportartId,
            @JsonProperty(required = true, value = "geoElement") GeoElement geoElement,
            @JsonProperty(required = true, value = "runde") Integer runde,
            @JsonProperty(required = true, value = "name") String name,
            @JsonProperty(required = true, value = "datum") OffsetDateTime datum,
            @JsonProperty(required = true, value = "leitung") Person leitung,
            @JsonProperty(required = true, value = "beauftragter") Person beauftragter,
            @JsonProperty(required = true, value = "wettkaempfe") List<@Valid Wettkampf> wettkaempfe
    ) {
        this.id = id;
        this.saisonId = saisonId;
        this.saisonName = saisonName;
        this.sportartId = sportartId;
        this.geoElement = geoElement;
        this.runde = runde;
        this.name = name;
        this.datum = datum;
        this.leitung = leitung;
        this.beauftragter = beauftragter;
        this.wettkaempfe = wettkaempfe;
    }

    /**
     * Fluent form of setId. Like every chaining method below, it assigns and returns this, e.g.
     * new Veranstaltung().id(1L).runde(0).name(...).
     */
    public Veranstaltung id(Long id) {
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

    @JsonProperty(required = true, value = "id")
    public void setId(Long id) {
        this.id = id;
    }

    public Veranstaltung saisonId(Long saisonId) {
        this.saisonId = saisonId;
        return this;
    }

    /**
     * keine negativen erlaubt
     *
     * @return saisonId
     **/

    @ApiModelProperty(required = true, value = "keine negativen erlaubt")
    @JsonProperty(required = true, value = "saisonId")
    @NotNull
    public Long getSaisonId() {
        return saisonId;
    }

    @JsonProperty(required = true, value = "saisonId")
    public void setSaisonId(Long saisonId) {
        this.saisonId = saisonId;
    }

    public Veranstaltung saisonName(String saisonName) {
        this.saisonName = saisonName;
        return this;
    }

    /**
     * Get saisonName
     *
     * @return saisonName
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "saisonName")
    @NotNull
    public String getSaisonName() {
        return saisonName;
    }

    @JsonProperty(required = true, value = "saisonName")
    public void setSaisonName(String saisonName) {
        this.saisonName = saisonName;
    }

    /**
     * Any string is accepted here; nothing in this class compares it against the values listed
     * below.
     */
    public Veranstaltung sportartId(String sportartId) {
        this.sportartId = sportartId;
        return this;
    }

    /**
     * Ist als 'soft'-enum definiert: Es gibt keine fixe enum-Definition, aber es wird erwartet, dass hier immer fixe Werte verwendung finden  Diese Werte sind aktuell:   * LEA   * SWI   * GET Das Portal kann nach Absprache weitere Werte hinzufügen; ändern werden sich die bestehenden Werte aber nicht (bzw. nur nach Abstimmung). 
     *
     * @return sportartId
     **/

    @ApiModelProperty(required = true, value = "Ist als 'soft'-enum definiert: Es gibt keine fixe enum-Definition, aber es wird erwartet, dass hier immer fixe Werte verwendung finden  Diese Werte sind aktuell:   * LEA   * SWI   * GET Das Portal kann nach Absprache weitere Werte hinzufügen; ändern werden sich die bestehenden Werte aber nicht (bzw. nur nach Abstimmung). ")
    @JsonProperty(required = true, value = "sportartId")
    @NotNull
    public String getSportartId() {
        return sportartId;
    }

    @JsonProperty(required = true, value = "sportartId")
    public void setSportartId(String sportartId) {
        this.sportartId = sportartId;
    }

    public Veranstaltung geoElement(GeoElement geoElement) {
        this.geoElement = geoElement;
        return this;
    }

    /**
     * Get geoElement
     *
     * @return geoElement
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "geoElement")
    @NotNull
    @Valid
    public GeoElement getGeoElement() {
        return geoElement;
    }

    @JsonProperty(required = true, value = "geoElement")
    public void setGeoElement(GeoElement geoElement) {
        this.geoElement = geoElement;
    }

    public Veranstaltung runde(Integer runde) {
        this.runde = runde;
        return this;
    }

    /**
     * 0: Finale, 1: Vorrunde
     *
     * @return runde
     **/

    @ApiModelProperty(required = true, value = "0: Finale, 1: Vorrunde")
    @JsonProperty(required = true, value = "runde")
    @NotNull
    public Integer getRunde() {
        return runde;
    }

    @JsonProperty(required = true, value = "runde")
    public void setRunde(Integer runde) {
        this.runde = runde;
    }

    public Veranstaltung name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "name")
    @NotNull
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }

    public Veranstaltung datum(OffsetDateTime datum) {
        this.datum = datum;
        return this;
    }

    /**
     * Get datum
     *
     * @return datum
     **/
    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "datum")
    @NotNull
    public OffsetDateTime getDatum() {
        return datum;
    }

    @JsonProperty(required = true, value = "datum")
    public void setDatum(OffsetDateTime datum) {
        this.datum = datum;
    }

    public Veranstaltung ort(Ort ort) {
        this.ort = ort;
        return this;
    }

    /**
     * Get ort
     *
     * @return ort
     **/

    @ApiModelProperty(value = "")
    @JsonProperty("ort")
    @Valid
    public Ort getOrt() {
        return ort;
    }

    /**
     * Jackson sets ort through this annotated setter, as the constructor has no parameter for it.
     */
    @JsonProperty("ort")
    public void setOrt(Ort ort) {
        this.ort = ort;
    }

    public Veranstaltung leitung(Person leitung) {
        this.leitung = leitung;
        return this;
    }

    /**
     * Get leitung
     *
     * @return leitung
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "leitung")
    @NotNull
    @Valid
    public Person getLeitung() {
        return leitung;
    }

    @JsonProperty(required = true, value = "leitung")
    public void setLeitung(Person leitung) {
        this.leitung = leitung;
    }

    public Veranstaltung beauftragter(Person beauftragter) {
        this.beauftragter = beauftragter;
        return this;
    }

    /**
     * Get beauftragter
     *
     * @return beauftragter
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "beauftragter")
    @NotNull
    @Valid
    public Person getBeauftragter() {
        return beauftragter;
    }

    @JsonProperty(required = true, value = "beauftragter")
    public void setBeauftragter(Person beauftragter) {
        this.beauftragter = beauftragter;
    }

    /**
     * Replaces the whole list with the given reference, so the caller's list and this object then
     * share changes.
     */
    public Veranstaltung wettkaempfe(List<@Valid Wettkampf> wettkaempfe) {
        this.wettkaempfe = wettkaempfe;
        return this;
    }

    /**
     * Get wettkaempfe
     *
     * @return wettkaempfe
     **/

    @ApiModelProperty(required = true, value = "")
    @JsonProperty(required = true, value = "wettkaempfe")
    @NotNull
    @Valid
    public List<@Valid Wettkampf> getWettkaempfe() {
        return wettkaempfe;
    }

    @JsonProperty(required = true, value = "wettkaempfe")
    public void setWettkaempfe(List<@Valid Wettkampf> wettkaempfe) {
        this.wettkaempfe = wettkaempfe;
    }

    /**
     * Creates an ArrayList on first use. Duplicates and null items are appended as given, since an
     * ArrayList accepts both. If the list came from the constructor or a setter and is fixed-size,
     * add throws UnsupportedOperationException.
     */
    public Veranstaltung addWettkaempfeItem(Wettkampf wettkaempfeItem) {
        if (this.wettkaempfe == null) {
            this.wettkaempfe = new ArrayList<>();
        }
        this.wettkaempfe.add(wettkaempfeItem);
        return this;
    }

    /**
     * Null items and a missing list are ignored. List.remove uses the element's equals and drops
     * only the first matching element, so an item added twice needs two calls.
     */
    public Veranstaltung removeWettkaempfeItem(Wettkampf wettkaempfeItem) {
        if (wettkaempfeItem != null && this.wettkaempfe != null) {
            this.wettkaempfe.remove(wettkaempfeItem);
        }
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, not instanceof, so subclasses never compare equal to a plain
        // Veranstaltung.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Veranstaltung veranstaltung = (Veranstaltung) o;
        // Compares all twelve fields, and the contest list element by element in order: the same
        // contests in a different order make two events unequal.
        return Objects.equals(this.id, veranstaltung.id) &&
                Objects.equals(this.saisonId, veranstaltung.saisonId) &&
                Objects.equals(this.saisonName, veranstaltung.saisonName) &&
                Objects.equals(this.sportartId, veranstaltung.sportartId) &&
                Objects.equals(this.geoElement, veranstaltung.geoElement) &&
                Objects.equals(this.runde, veranstaltung.runde) &&
                Objects.equals(this.name, veranstaltung.name) &&
                Objects.equals(this.datum, veranstaltung.datum) &&
                Objects.equals(this.ort, veranstaltung.ort) &&
                Objects.equals(this.leitung, veranstaltung.leitung) &&
                Objects.equals(this.beauftragter, veranstaltung.beauftragter) &&
                Objects.equals(this.wettkaempfe, veranstaltung.wettkaempfe);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields that equals compares, keeping equal events at equal hash
        // codes. Mutating a field of an event stored in a hash-based collection changes its hash.
        return Objects.hash(id, saisonId, saisonName, sportartId, geoElement, runde, name, datum, ort, leitung, beauftragter, wettkaempfe);
    }

    /**
     * Builds debug text with one field per line. The contest list and nested objects go through
     * toIndentedString so their multi-line output stays indented under this one.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Veranstaltung {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    saisonId: ").append(toIndentedString(saisonId)).append("\n");
        sb.append("    saisonName: ").append(toIndentedString(saisonName)).append("\n");
        sb.append("    sportartId: ").append(toIndentedString(sportartId)).append("\n");
        sb.append("    geoElement: ").append(toIndentedString(geoElement)).append("\n");
        sb.append("    runde: ").append(toIndentedString(runde)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
        sb.append("    ort: ").append(toIndentedString(ort)).append("\n");
        sb.append("    leitung: ").append(toIndentedString(leitung)).append("\n");
        sb.append("    beauftragter: ").append(toIndentedString(beauftragter)).append("\n");
        sb.append("    wettkaempfe: ").append(toIndentedString(wettkaempfe)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields, including an unset ort, print as null.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break, e.g. "x\ny" becomes "x\n    y"; the first line
        // keeps its place after the label.
        return o.toString().replace("\n", "\n    ");
    }

}
