/*
 * Wraps the team results (Mannschaftsergebnis) for one competition as a JSON object with a single
 * required ergebnisse property, which Jackson reads through the one-argument creator. The list is
 * held by reference, and the add and remove helpers edit it in place, creating an ArrayList on the
 * first add when none exists. equals, hashCode and toString all derive from that one list.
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

@ApiModel(description = "Alle Ergebnisse der Mannschaften zu einem Wettkampf")
@JsonTypeName("Ergebnisse")
public class Ergebnisse {

  @Valid
  private List<@Valid Mannschaftsergebnis> ergebnisse;

  public Ergebnisse() {
  }

  @JsonCreator
  public Ergebnisse(
    @JsonProperty(required=true, value="ergebnisse") List<@Valid Mannschaftsergebnis> ergebnisse
  ) {
    this.ergebnisse = ergebnisse;
  }

  public Ergebnisse ergebnisse(List<@Valid Mannschaftsergebnis> ergebnisse) {
    this.ergebnisse = ergebnisse;
    return this;
  }

  /**
   * Get ergebnisse
   * @return ergebnisse
   */
  @NotNull @Valid 
  @ApiModelProperty(required = true, value = "")
  @JsonProperty(required=true, value="ergebnisse")
  public List<@Valid Mannschaftsergebnis> getErgebnisse() {
    return ergebnisse;
  }

  @JsonProperty(required=true, value="ergebnisse")
  public void setErgebnisse(List<@Valid Mannschaftsergebnis> ergebnisse) {
    this.ergebnisse = ergebnisse;
  }

  public Ergebnisse addErgebnisseItem(Mannschaftsergebnis ergebnisseItem) {
    if (this.ergebnisse == null) {
      this.ergebnisse = new ArrayList<>();
    }

    this.ergebnisse.add(ergebnisseItem);
    return this;
  }

  /**
   * A null item or a missing list is ignored; otherwise only the first equal element is removed.
   */
  public Ergebnisse removeErgebnisseItem(Mannschaftsergebnis ergebnisseItem) {
    if (ergebnisseItem != null && this.ergebnisse != null) {
      this.ergebnisse.remove(ergebnisseItem);
    }

    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Ergebnisse ergebnisse = (Ergebnisse) o;
    // Equality reduces to list equality, so two wrappers match when their results are pairwise
    // equal in the same order. Two null lists also count as equal.
    return Objects.equals(this.ergebnisse, ergebnisse.ergebnisse);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ergebnisse);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Ergebnisse {\n");

    sb.append("    ergebnisse: ").append(toIndentedString(ergebnisse)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
