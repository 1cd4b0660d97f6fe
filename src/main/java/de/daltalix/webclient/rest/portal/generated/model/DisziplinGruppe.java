/*
 * Holds one group of disciplines that share a starter limit, a count of scored starters, a note
 * and a start-wanted flag, mapped to and from JSON by Jackson and described for Swagger. Jackson
 * builds instances through the two-argument creator, which marks disziplinen and startErwuenscht
 * as required, then fills the optional fields through the annotated setters. Fluent methods return
 * this so that assignments can be chained, and the add and remove helpers edit the list in place.
 * equals, hashCode and toString each use all five fields.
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
import java.util.List;
import java.util.Objects;

@ApiModel(description = "Gruppe von Disziplinen mit gemeinsamen Einstellungen für Starter und inWertung. Besteht meist aus nur einer Disziplin, kann aber z.B. im Dreikampf Wurfdisziplinen gruppieren")
@JsonTypeName("DisziplinGruppe")
public class DisziplinGruppe {

  @Valid
  private List<@Valid Disziplin> disziplinen;

  /**
   * Null when the JSON omits it; per the property description that means the number of starters is
   * not limited, so readers must not treat null as zero.
   */
  private Integer starter;

  private Integer inWertung;

  private String anmerkung;

  private Boolean startErwuenscht;

  public DisziplinGruppe() {
  }

  /**
   * Jackson calls this during deserialization with the two required properties. The optional
   * fields stay null here and are filled afterwards through their setters.
   */
  @JsonCreator
  public DisziplinGruppe(
    @JsonProperty(required=true, value="disziplinen") List<@Valid Disziplin> disziplinen,
    @JsonProperty(required=true, value="startErwuenscht") Boolean startErwuenscht
  ) {
    this.disziplinen = disziplinen;
    this.startErwuenscht = startErwuenscht;
  }

  public DisziplinGruppe disziplinen(List<@Valid Disziplin> disziplinen) {
    this.disziplinen = disziplinen;
    return this;
  }

  /**
   * Get disziplinen
   * @return disziplinen
   */
  @NotNull @Valid 
  @ApiModelProperty(required = true, value = "")
  @JsonProperty(required=true, value="disziplinen")
  public List<@Valid Disziplin> getDisziplinen() {
    return disziplinen;
  }

  @JsonProperty(required=true, value="disziplinen")
  public void setDisziplinen(List<@Valid Disziplin> disziplinen) {
    this.disziplinen = disziplinen;
  }

  /**
   * Creates an ArrayList on first use when the list is null, so new
   * DisziplinGruppe().addDisziplinenItem(a).addDisziplinenItem(b) yields [a, b]. If the list came
   * from outside, the item is appended to that shared list, and an unmodifiable list throws.
   */
  public DisziplinGruppe addDisziplinenItem(Disziplin disziplinenItem) {
    if (this.disziplinen == null) {
      this.disziplinen = new ArrayList<>();
    }

    this.disziplinen.add(disziplinenItem);
    return this;
  }

  /**
   * A null item or a null list makes this a no-op. Otherwise List.remove drops only the first
   * element that Disziplin.equals matches across all seven fields, so if an entry appears twice,
   * one copy remains.
   */
  public DisziplinGruppe removeDisziplinenItem(Disziplin disziplinenItem) {
    if (disziplinenItem != null && this.disziplinen != null) {
      this.disziplinen.remove(disziplinenItem);
    }

    return this;
  }

  /**
   * Like the other fluent methods, this assigns and returns this, so calls chain, e.g. new
   * DisziplinGruppe().starter(4).inWertung(3).
   */
  public DisziplinGruppe starter(Integer starter) {
    this.starter = starter;
    return this;
  }

  /**
   * Anzahl der maximalen Starter pro Mannschaft in dieser Disziplin (je nach Gruppengröße starten je Starter ein oder mehrere Teilnehmer). Dieses Feld ist optional. Wenn vom Landesbeauftragten nicht festgelegt, so wird dieses Feld nicht ausgeliefert (Anzahl Starter ist dann nicht begrenzt).
   * @return starter
   */
  
  @ApiModelProperty(value = "Anzahl der maximalen Starter pro Mannschaft in dieser Disziplin (je nach Gruppengröße starten je Starter ein oder mehrere Teilnehmer). Dieses Feld ist optional. Wenn vom Landesbeauftragten nicht festgelegt, so wird dieses Feld nicht ausgeliefert (Anzahl Starter ist dann nicht begrenzt).")
  @JsonProperty(value="starter")
  public Integer getStarter() {
    return starter;
  }

  @JsonProperty(value="starter")
  public void setStarter(Integer starter) {
    this.starter = starter;
  }

  public DisziplinGruppe inWertung(Integer inWertung) {
    this.inWertung = inWertung;
    return this;
  }

  /**
   * Anzahl der Starter, die gewertet werden. Bei Wettkämpfen mit Mannschaftsart GEM (gemischt) und gruppenGroesse=1 sind nur gerade Zahlen erlaubt, da MAENNLICH/WEIBLICH dann 50/50 gewertet werden.
   * @return inWertung
   */
  
  @ApiModelProperty(value = "Anzahl der Starter, die gewertet werden. Bei Wettkämpfen mit Mannschaftsart GEM (gemischt) und gruppenGroesse=1 sind nur gerade Zahlen erlaubt, da MAENNLICH/WEIBLICH dann 50/50 gewertet werden.")
  @JsonProperty(value="inWertung")
  public Integer getInWertung() {
    return inWertung;
  }

  @JsonProperty(value="inWertung")
  public void setInWertung(Integer inWertung) {
    this.inWertung = inWertung;
  }

  public DisziplinGruppe anmerkung(String anmerkung) {
    this.anmerkung = anmerkung;
    return this;
  }

  /**
   * Anmerkung zur Disziplin, wie z.B. Kugelgewichte
   * @return anmerkung
   */
  
  @ApiModelProperty(value = "Anmerkung zur Disziplin, wie z.B. Kugelgewichte")
  @JsonProperty(value="anmerkung")
  public String getAnmerkung() {
    return anmerkung;
  }

  @JsonProperty(value="anmerkung")
  public void setAnmerkung(String anmerkung) {
    this.anmerkung = anmerkung;
  }

  public DisziplinGruppe startErwuenscht(Boolean startErwuenscht) {
    this.startErwuenscht = startErwuenscht;
    return this;
  }

  /**
   * In dieser Disziplingruppe wird eine Teilnahme für jeden Starter erwünscht
   * @return startErwuenscht
   */
  @NotNull
  @ApiModelProperty(required = true, value = "In dieser Disziplingruppe wird eine Teilnahme für jeden Starter erwünscht")
  @JsonProperty(required=true, value="startErwuenscht")
  public Boolean getStartErwuenscht() {
    return startErwuenscht;
  }

  @JsonProperty(required=true, value="startErwuenscht")
  public void setStartErwuenscht(Boolean startErwuenscht) {
    this.startErwuenscht = startErwuenscht;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DisziplinGruppe disziplinGruppe = (DisziplinGruppe) o;
    // Lists compare element by element in order, so the same disciplines in a different order make
    // two groups unequal.
    return Objects.equals(this.disziplinen, disziplinGruppe.disziplinen) &&
        Objects.equals(this.starter, disziplinGruppe.starter) &&
        Objects.equals(this.inWertung, disziplinGruppe.inWertung) &&
        Objects.equals(this.anmerkung, disziplinGruppe.anmerkung) &&
        Objects.equals(this.startErwuenscht, disziplinGruppe.startErwuenscht);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares. Because the list is held by reference,
    // changing it after the object is placed in a HashSet or used as a map key changes its hash.
    return Objects.hash(disziplinen, starter, inWertung, anmerkung, startErwuenscht);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DisziplinGruppe {\n");

    // toIndentedString shifts the nested multi-line output of the list's elements so it lines up
    // inside this block.
    sb.append("    disziplinen: ").append(toIndentedString(disziplinen)).append("\n");
    sb.append("    starter: ").append(toIndentedString(starter)).append("\n");
    sb.append("    inWertung: ").append(toIndentedString(inWertung)).append("\n");
    sb.append("    anmerkung: ").append(toIndentedString(anmerkung)).append("\n");
    sb.append("    startErwuenscht: ").append(toIndentedString(startErwuenscht)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of failing on toString().
    if (o == null) {
      return "null";
    }
    // A value that prints as "a\nb" becomes "a\n    b", so every line after the first moves four
    // spaces right.
    return o.toString().replace("\n", "\n    ");
  }
}
