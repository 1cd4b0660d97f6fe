package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This assigns starters to one discipline by disziplinId. Equality compares the starter list in
 * order, because list position identifies the relay.
 */
@JsonTypeName("DisziplinStart")
public class DisziplinStart {

  private Long disziplinId;

  @Valid
  private List<@Valid Starter> starter;

  public DisziplinStart() {
  }

  /**
   * Jackson requires both properties. The starter list is kept as passed in, not copied.
   */
  @JsonCreator
  public DisziplinStart(
    @JsonProperty(required=true, value="disziplinId") Long disziplinId,
    @JsonProperty(required=true, value="starter") List<@Valid Starter> starter
  ) {
    this.disziplinId = disziplinId;
    this.starter = starter;
  }

  public DisziplinStart disziplinId(Long disziplinId) {
    this.disziplinId = disziplinId;
    return this;
  }

  /**
   * keine negativen erlaubt
   * @return disziplinId
   */
  @NotNull
  @ApiModelProperty(required = true, value = "keine negativen erlaubt")
  @JsonProperty(required=true, value="disziplinId")
  public Long getDisziplinId() {
    return disziplinId;
  }

  @JsonProperty(required=true, value="disziplinId")
  public void setDisziplinId(Long disziplinId) {
    this.disziplinId = disziplinId;
  }

  public DisziplinStart starter(List<@Valid Starter> starter) {
    this.starter = starter;
    return this;
  }

  /**
   * Liste von Startern. Diese können z.B. einzelne Teilnehmer oder auch Staffeln sein. Für Staffeln ist die Reihenfolge in der Liste ausschlaggebend zur späteren Unterscheidung zwischen \"Staffel 1\", \"Staffel 2\", \"Staffel 3\", etc.. Beispiel 4x100m (hier treten mehrere Staffeln gegeneinander an, jede Staffel hat 4 Teilnehmer): Jeder Starter entspricht einer Staffel der Mannschaft. Beispiel 100m (Einzellauf, bei dem einzelnen Personen gegeneinander antreten): Hier enthält jeder Starter genau einen Teilnehmer aus der Mannschaft.
   * @return starter
   */
  @NotNull @Valid 
  @ApiModelProperty(required = true, value = "Liste von Startern. Diese können z.B. einzelne Teilnehmer oder auch Staffeln sein. Für Staffeln ist die Reihenfolge in der Liste ausschlaggebend zur späteren Unterscheidung zwischen \"Staffel 1\", \"Staffel 2\", \"Staffel 3\", etc.. Beispiel 4x100m (hier treten mehrere Staffeln gegeneinander an, jede Staffel hat 4 Teilnehmer): Jeder Starter entspricht einer Staffel der Mannschaft. Beispiel 100m (Einzellauf, bei dem einzelnen Personen gegeneinander antreten): Hier enthält jeder Starter genau einen Teilnehmer aus der Mannschaft.")
  @JsonProperty(required=true, value="starter")
  public List<@Valid Starter> getStarter() {
    return starter;
  }

  @JsonProperty(required=true, value="starter")
  public void setStarter(List<@Valid Starter> starter) {
    this.starter = starter;
  }

  /**
   * Starters are appended at the end, so a new relay gets the next number: with three starters,
   * the added one becomes "Staffel 4". Adding throws if the stored list is unmodifiable.
   */
  public DisziplinStart addStarterItem(Starter starterItem) {
    if (this.starter == null) {
      this.starter = new ArrayList<>();
    }

    this.starter.add(starterItem);
    return this;
  }

  /**
   * Removing shifts later entries down: removing the second of three makes the former third
   * "Staffel 2". Only the first equal element is removed, and a null item or null list is a no-op.
   */
  public DisziplinStart removeStarterItem(Starter starterItem) {
    if (starterItem != null && this.starter != null) {
      this.starter.remove(starterItem);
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
    DisziplinStart disziplinStart = (DisziplinStart) o;
    return Objects.equals(this.disziplinId, disziplinStart.disziplinId) &&
        Objects.equals(this.starter, disziplinStart.starter);
  }

  @Override
  public int hashCode() {
    return Objects.hash(disziplinId, starter);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DisziplinStart {\n");

    sb.append("    disziplinId: ").append(toIndentedString(disziplinId)).append("\n");
    sb.append("    starter: ").append(toIndentedString(starter)).append("\n");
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
