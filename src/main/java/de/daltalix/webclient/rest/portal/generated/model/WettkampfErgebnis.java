/*
 * Carries one competition result as a mutable bean that Jackson maps to and from JSON under the
 * type name WettkampfErgebnis. The annotated five-argument constructor receives the required id,
 * internalId, name, uploadStatus and uploadObject, and Jackson fills hashvalue and the two lists
 * through setters afterwards. Fluent methods and add/remove helpers let callers build an instance
 * in one chain. The getters hold the validation and Swagger annotations, applied only when a
 * validator or documentation tool reads them. equals, hashCode and toString all cover the same
 * eight fields.
 */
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

@JsonTypeName("WettkampfErgebnis")
public class WettkampfErgebnis {

  private Long id;

  /**
   * Integer, unlike the Long id, so the two ids cover different ranges and need conversion before
   * comparing.
   */
  private Integer internalId;

  private String name;

  /**
   * Optional and never computed here; it is carried exactly as received or set.
   */
  private String hashvalue;

  private UploadStatus uploadStatus;

  /**
   * Optional; stays null until set or until the first addWarningResultProviderIdsItem call creates
   * the list.
   */
  private @Valid List<Integer> warningResultProviderIds;

  /**
   * Elements are typed Object, so Jackson reads each JSON entry into its default form (maps,
   * lists, strings, numbers) rather than a specific class.
   */
  private @Valid List<Object> teamAssignmentErrors;

  private Ergebnisse uploadObject;

  /**
   * Leaves all eight fields null; when building this way, the required ones must be set before
   * validation passes.
   */
  public WettkampfErgebnis() {
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public WettkampfErgebnis(
        @JsonProperty(required = true, value = "id") Long id,
        @JsonProperty(required = true, value = "internalId") Integer internalId,
        @JsonProperty(required = true, value = "name") String name,
        @JsonProperty(required = true, value = "uploadStatus") UploadStatus uploadStatus,
        @JsonProperty(required = true, value = "uploadObject") Ergebnisse uploadObject
  ) {
    // Only the five required properties are assigned; hashvalue and both lists stay null.
    this.id = id;
    this.internalId = internalId;
    this.name = name;
    this.uploadStatus = uploadStatus;
    this.uploadObject = uploadObject;
  }

  public WettkampfErgebnis id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * keine negativen erlaubt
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

  public WettkampfErgebnis internalId(Integer internalId) {
    this.internalId = internalId;
    return this;
  }

  /**
   * APJ id of competition
   * @return internalId
   */
  @NotNull
  @ApiModelProperty(required = true, value = "APJ id of competition")
  @JsonProperty(required = true, value = "internalId")
  public Integer getInternalId() {
    return internalId;
  }

  @JsonProperty(required = true, value = "internalId")
  public void setInternalId(Integer internalId) {
    this.internalId = internalId;
  }

  public WettkampfErgebnis name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Get name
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

  public WettkampfErgebnis hashvalue(String hashvalue) {
    this.hashvalue = hashvalue;
    return this;
  }

  /**
   * Get hashvalue
   * @return hashvalue
   */
  @ApiModelProperty(value = "")
  @JsonProperty(value = "hashvalue")
  public String getHashvalue() {
    return hashvalue;
  }

  @JsonProperty(value = "hashvalue")
  public void setHashvalue(String hashvalue) {
    this.hashvalue = hashvalue;
  }

  public WettkampfErgebnis uploadStatus(UploadStatus uploadStatus) {
    this.uploadStatus = uploadStatus;
    return this;
  }

  /**
   * Get uploadStatus
   * @return uploadStatus
   */
  @NotNull
  @ApiModelProperty(required = true, value = "")
  @JsonProperty(required = true, value = "uploadStatus")
  public UploadStatus getUploadStatus() {
    return uploadStatus;
  }

  @JsonProperty(required = true, value = "uploadStatus")
  public void setUploadStatus(UploadStatus uploadStatus) {
    this.uploadStatus = uploadStatus;
  }

  public WettkampfErgebnis warningResultProviderIds(List<Integer> warningResultProviderIds) {
    this.warningResultProviderIds = warningResultProviderIds;
    return this;
  }

  /**
   * Get warningResultProviderIds
   * @return warningResultProviderIds
   */
  @ApiModelProperty(value = "")
  @JsonProperty(value = "warningResultProviderIds")
  public List<Integer> getWarningResultProviderIds() {
    return warningResultProviderIds;
  }

  @JsonProperty(value = "warningResultProviderIds")
  public void setWarningResultProviderIds(List<Integer> warningResultProviderIds) {
    this.warningResultProviderIds = warningResultProviderIds;
  }

  /**
   * Creates the list lazily so the first add after construction works; the list is held by
   * reference, so this also changes any list given to the setter.
   */
  public WettkampfErgebnis addWarningResultProviderIdsItem(Integer warningResultProviderIdsItem) {
    if (this.warningResultProviderIds == null) {
      this.warningResultProviderIds = new ArrayList<>();
    }
    this.warningResultProviderIds.add(warningResultProviderIdsItem);
    return this;
  }

  /**
   * Because the parameter is Integer, this resolves to List.remove(Object) and removes a value,
   * not an index: [3, 7, 3] minus 3 gives [7, 3]. A null item is ignored.
   */
  public WettkampfErgebnis removeWarningResultProviderIdsItem(Integer warningResultProviderIdsItem) {
    if (warningResultProviderIdsItem != null && this.warningResultProviderIds != null) {
      this.warningResultProviderIds.remove(warningResultProviderIdsItem);
    }

    return this;
  }

  public WettkampfErgebnis teamAssignmentErrors(List<Object> teamAssignmentErrors) {
    this.teamAssignmentErrors = teamAssignmentErrors;
    return this;
  }

  /**
   * Errors of type TeamAssignmentWarningsType
   * @return teamAssignmentErrors
   */
  @ApiModelProperty(value = "Errors of type TeamAssignmentWarningsType")
  @JsonProperty(value = "teamAssignmentErrors")
  public List<Object> getTeamAssignmentErrors() {
    return teamAssignmentErrors;
  }

  @JsonProperty(value = "teamAssignmentErrors")
  public void setTeamAssignmentErrors(List<Object> teamAssignmentErrors) {
    this.teamAssignmentErrors = teamAssignmentErrors;
  }

  /**
   * Same lazy creation as for the id list; duplicates and null items are appended as given.
   */
  public WettkampfErgebnis addTeamAssignmentErrorsItem(Object teamAssignmentErrorsItem) {
    if (this.teamAssignmentErrors == null) {
      this.teamAssignmentErrors = new ArrayList<>();
    }

    this.teamAssignmentErrors.add(teamAssignmentErrorsItem);
    return this;
  }

  /**
   * Removes the first element whose equals matches the argument; for entries Jackson read as maps,
   * that means an equal map of the same keys and values.
   */
  public WettkampfErgebnis removeTeamAssignmentErrorsItem(Object teamAssignmentErrorsItem) {
    if (teamAssignmentErrorsItem != null && this.teamAssignmentErrors != null) {
      this.teamAssignmentErrors.remove(teamAssignmentErrorsItem);
    }

    return this;
  }

  public WettkampfErgebnis uploadObject(Ergebnisse uploadObject) {
    this.uploadObject = uploadObject;
    return this;
  }

  /**
   * Get uploadObject
   * @return uploadObject
   */
  @Valid
  @NotNull
  @ApiModelProperty(required = true, value = "")
  @JsonProperty(required = true, value = "uploadObject")
  public Ergebnisse getUploadObject() {
    return uploadObject;
  }

  @JsonProperty(required = true, value = "uploadObject")
  public void setUploadObject(Ergebnisse uploadObject) {
    this.uploadObject = uploadObject;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match required, so a subclass instance never equals this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WettkampfErgebnis wettkampfErgebnis = (WettkampfErgebnis) o;
    // Compares all eight fields null-safely; both lists are compared element by element in order.
    return Objects.equals(this.id, wettkampfErgebnis.id) &&
        Objects.equals(this.internalId, wettkampfErgebnis.internalId) &&
        Objects.equals(this.name, wettkampfErgebnis.name) &&
        Objects.equals(this.hashvalue, wettkampfErgebnis.hashvalue) &&
        Objects.equals(this.uploadStatus, wettkampfErgebnis.uploadStatus) &&
        Objects.equals(this.warningResultProviderIds, wettkampfErgebnis.warningResultProviderIds) &&
        Objects.equals(this.teamAssignmentErrors, wettkampfErgebnis.teamAssignmentErrors) &&
        Objects.equals(this.uploadObject, wettkampfErgebnis.uploadObject);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields as equals; mutating any of them after storing the instance in a
    // hashed collection changes its hash.
    return Objects.hash(id, internalId, name, hashvalue, uploadStatus, warningResultProviderIds, teamAssignmentErrors, uploadObject);
  }

  @Override
  public String toString() {
    // One line per field in declaration order; a multi-line uploadObject text is indented by
    // toIndentedString.
    StringBuilder sb = new StringBuilder();
    sb.append("class WettkampfErgebnis {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    internalId: ").append(toIndentedString(internalId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    hashvalue: ").append(toIndentedString(hashvalue)).append("\n");
    sb.append("    uploadStatus: ").append(toIndentedString(uploadStatus)).append("\n");
    sb.append("    warningResultProviderIds: ").append(toIndentedString(warningResultProviderIds)).append("\n");
    sb.append("    teamAssignmentErrors: ").append(toIndentedString(teamAssignmentErrors)).append("\n");
    sb.append("    uploadObject: ").append(toIndentedString(uploadObject)).append("\n");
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
    // Adds four spaces after every line break so nested multi-line output lines up under its field
    // name; null prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }

}
