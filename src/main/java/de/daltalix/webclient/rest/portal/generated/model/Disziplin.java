package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * Equality, hashing and toString cover all seven fields, so equality also depends on FieldFormat's
 * own equals.
 */
@ApiModel(description = "Beschreibung der Disziplin")
@JsonTypeName("Disziplin")
public class Disziplin {

  private Long id;

  private String kuerzel;

  private String disziplinTyp;

  private String name;

  private Boolean mannschaftsDisziplin;

  private Integer gruppenGroesse;

  private FieldFormat ergebnisFormat;

  public Disziplin() {
  }

  @JsonCreator
  public Disziplin(
    @JsonProperty(required=true, value="id") Long id,
    @JsonProperty(required=true, value="kuerzel") String kuerzel,
    @JsonProperty(required=true, value="disziplinTyp") String disziplinTyp,
    @JsonProperty(required=true, value="name") String name,
    @JsonProperty(required=true, value="mannschaftsDisziplin") Boolean mannschaftsDisziplin
  ) {
    this.id = id;
    this.kuerzel = kuerzel;
    this.disziplinTyp = disziplinTyp;
    this.name = name;
    this.mannschaftsDisziplin = mannschaftsDisziplin;
  }

  /**
   * Fluent setters change this instance in place and return it for chaining. They create no new
   * object.
   */
  public Disziplin id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * keine negativen erlaubt
   * @return id
   */
  @NotNull
  @ApiModelProperty(required = true, value = "keine negativen erlaubt")
  @JsonProperty(required=true, value="id")
  public Long getId() {
    return id;
  }

  @JsonProperty(required=true, value="id")
  public void setId(Long id) {
    this.id = id;
  }

  public Disziplin kuerzel(String kuerzel) {
    this.kuerzel = kuerzel;
    return this;
  }

  /**
   * Kuerzel der Disziplin, wird als Schlüssel in Schlüssel-Wertepaaren verwendet und definiert eindeutig die Disziplinauswertung in einem Wettkampf
   * @return kuerzel
   */
  @NotNull
  @ApiModelProperty(required = true, value = "Kuerzel der Disziplin, wird als Schlüssel in Schlüssel-Wertepaaren verwendet und definiert eindeutig die Disziplinauswertung in einem Wettkampf")
  @JsonProperty(required=true, value="kuerzel")
  public String getKuerzel() {
    return kuerzel;
  }

  @JsonProperty(required=true, value="kuerzel")
  public void setKuerzel(String kuerzel) {
    this.kuerzel = kuerzel;
  }

  public Disziplin disziplinTyp(String disziplinTyp) {
    this.disziplinTyp = disziplinTyp;
    return this;
  }

  /**
   * Typ der Disziplin
   * @return disziplinTyp
   */
  @NotNull
  @ApiModelProperty(required = true, value = "Typ der Disziplin")
  @JsonProperty(required=true, value="disziplinTyp")
  public String getDisziplinTyp() {
    return disziplinTyp;
  }

  @JsonProperty(required=true, value="disziplinTyp")
  public void setDisziplinTyp(String disziplinTyp) {
    this.disziplinTyp = disziplinTyp;
  }

  public Disziplin name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Anzeigename der Disziplin
   * @return name
   */
  @NotNull
  @ApiModelProperty(required = true, value = "Anzeigename der Disziplin")
  @JsonProperty(required=true, value="name")
  public String getName() {
    return name;
  }

  @JsonProperty(required=true, value="name")
  public void setName(String name) {
    this.name = name;
  }

  public Disziplin mannschaftsDisziplin(Boolean mannschaftsDisziplin) {
    this.mannschaftsDisziplin = mannschaftsDisziplin;
    return this;
  }

  /**
   * Wenn true, dann ist die Disziplin eine Mannschaftsdisziplin (mehrere Teilnehmer bilden einen Starter). Die Meldeleistungen werden in diesem Fall für die gesamte Mannschaft ausgeliefert (und hängen daher am Objekt \"Mannschaft\"). Wenn false, so handelt es sich um eine Einzeldisziplin; die Meldeleistungen hängen dann an den einzelnen Teilnehmern.
   * @return mannschaftsDisziplin
   */
  @NotNull
  @ApiModelProperty(required = true, value = "Wenn true, dann ist die Disziplin eine Mannschaftsdisziplin (mehrere Teilnehmer bilden einen Starter). Die Meldeleistungen werden in diesem Fall für die gesamte Mannschaft ausgeliefert (und hängen daher am Objekt \"Mannschaft\"). Wenn false, so handelt es sich um eine Einzeldisziplin; die Meldeleistungen hängen dann an den einzelnen Teilnehmern.")
  @JsonProperty(required=true, value="mannschaftsDisziplin")
  public Boolean getMannschaftsDisziplin() {
    return mannschaftsDisziplin;
  }

  @JsonProperty(required=true, value="mannschaftsDisziplin")
  public void setMannschaftsDisziplin(Boolean mannschaftsDisziplin) {
    this.mannschaftsDisziplin = mannschaftsDisziplin;
  }

  /**
   * Null means the value is not delivered, as for special-type disciplines. For mixed (GEM)
   * competitions only 1 or even sizes are described, so a relay of 4 splits into 2 male and 2
   * female.
   */
  public Disziplin gruppenGroesse(Integer gruppenGroesse) {
    this.gruppenGroesse = gruppenGroesse;
    return this;
  }

  /**
   * Anzahl der Teilnehmer, die gemeinsam einen Starter bilden (also z.B. in einer Staffel antreten). Dieses Feld ist optional und wird nicht ausgeliefert für Disziplinen von einem \"Sonder-Typ\" (zum Beispiel Gerätebahn C). Bei Wettkämpfen mit Mannschaftsart GEM (gemischt) ist nur eins oder gerade Zahlen erlaubt, da MAENNLICH/WEIBLICH dann 50/50 verteilt werden.
   * @return gruppenGroesse
   */
  
  @ApiModelProperty(value = "Anzahl der Teilnehmer, die gemeinsam einen Starter bilden (also z.B. in einer Staffel antreten). Dieses Feld ist optional und wird nicht ausgeliefert für Disziplinen von einem \"Sonder-Typ\" (zum Beispiel Gerätebahn C). Bei Wettkämpfen mit Mannschaftsart GEM (gemischt) ist nur eins oder gerade Zahlen erlaubt, da MAENNLICH/WEIBLICH dann 50/50 verteilt werden.")
  @JsonProperty(value="gruppenGroesse")
  public Integer getGruppenGroesse() {
    return gruppenGroesse;
  }

  @JsonProperty(value="gruppenGroesse")
  public void setGruppenGroesse(Integer gruppenGroesse) {
    this.gruppenGroesse = gruppenGroesse;
  }

  public Disziplin ergebnisFormat(FieldFormat ergebnisFormat) {
    this.ergebnisFormat = ergebnisFormat;
    return this;
  }

  /**
   * Get ergebnisFormat
   * @return ergebnisFormat
   */
  
  @ApiModelProperty(value = "")
  @JsonProperty(value="ergebnisFormat")
  public FieldFormat getErgebnisFormat() {
    return ergebnisFormat;
  }

  @JsonProperty(value="ergebnisFormat")
  public void setErgebnisFormat(FieldFormat ergebnisFormat) {
    this.ergebnisFormat = ergebnisFormat;
  }


  /**
   * Comparing getClass rather than using instanceof means an instance of a subclass never equals a
   * plain Disziplin.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Disziplin disziplin = (Disziplin) o;
    return Objects.equals(this.id, disziplin.id) &&
        Objects.equals(this.kuerzel, disziplin.kuerzel) &&
        Objects.equals(this.disziplinTyp, disziplin.disziplinTyp) &&
        Objects.equals(this.name, disziplin.name) &&
        Objects.equals(this.mannschaftsDisziplin, disziplin.mannschaftsDisziplin) &&
        Objects.equals(this.gruppenGroesse, disziplin.gruppenGroesse) &&
        Objects.equals(this.ergebnisFormat, disziplin.ergebnisFormat);
  }

  /**
   * Changing any field after the object is placed in a hash-based set or map changes its hash, and
   * the entry can no longer be found there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, kuerzel, disziplinTyp, name, mannschaftsDisziplin, gruppenGroesse, ergebnisFormat);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Disziplin {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    kuerzel: ").append(toIndentedString(kuerzel)).append("\n");
    sb.append("    disziplinTyp: ").append(toIndentedString(disziplinTyp)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    mannschaftsDisziplin: ").append(toIndentedString(mannschaftsDisziplin)).append("\n");
    sb.append("    gruppenGroesse: ").append(toIndentedString(gruppenGroesse)).append("\n");
    sb.append("    ergebnisFormat: ").append(toIndentedString(ergebnisFormat)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields render as the literal "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
