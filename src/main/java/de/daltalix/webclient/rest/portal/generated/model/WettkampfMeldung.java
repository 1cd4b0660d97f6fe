/*
 * Carries the team entries for one competition as a JSON object with the two required properties
 * wettkampfId and mannschaften. Jackson reads it through the annotated constructor and writes it
 * through the getters. Values can also be set by the fluent methods, which return the same
 * instance, or by the plain setters. Equality, hashing and the text form all use both fields.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@ApiModel(description = "Alle Mannschaftsmeldungen zu einem Wettkampf")
@JsonTypeName("WettkampfMeldung")
public class WettkampfMeldung {
private Long wettkampfId;
private Mannschaftsliste mannschaften;

public WettkampfMeldung() {
}
@JsonCreator
public WettkampfMeldung(@JsonProperty(required=true, value="wettkampfId") Long wettkampfId,@JsonProperty(required=true, value="mannschaften") Mannschaftsliste mannschaften
) {
this.wettkampfId = wettkampfId;
this.mannschaften = mannschaften;
}
/**
 * Returns this, so calls can be chained, for example new
 * WettkampfMeldung().wettkampfId(5L).mannschaften(liste).
 */
public WettkampfMeldung wettkampfId(Long wettkampfId) {
this.wettkampfId = wettkampfId;
return this;
}

/**
 * keine negativen erlaubt
 * @return wettkampfId
 */
@ApiModelProperty(required = true, value = "keine negativen erlaubt")
@JsonProperty(required=true, value="wettkampfId")
@NotNull
    public Long getWettkampfId() {
        return wettkampfId;
    }

@JsonProperty(required=true, value="wettkampfId")
public void setWettkampfId(Long wettkampfId) {
        this.wettkampfId = wettkampfId;
    }

public WettkampfMeldung mannschaften(Mannschaftsliste mannschaften) {
this.mannschaften = mannschaften;
return this;
}

/**
 * Get mannschaften
 * @return mannschaften
 */
@Valid
@ApiModelProperty(required = true, value = "")
@JsonProperty(required=true, value="mannschaften")
@NotNull
    public Mannschaftsliste getMannschaften() {
        return mannschaften;
    }

@JsonProperty(required=true, value="mannschaften")
public void setMannschaften(Mannschaftsliste mannschaften) {
        this.mannschaften = mannschaften;
    }


/**
 * Requires the exact same runtime class, so an instance of a subclass never equals an instance of
 * this class.
 */
@Override
public boolean equals(Object o) {
if (this == o) {
            return true;
        }
if (o == null || getClass() != o.getClass()) {
            return false;
        }
WettkampfMeldung wettkampfMeldung = (WettkampfMeldung) o;
return  Objects.equals(wettkampfId, wettkampfMeldung.wettkampfId)&& 
Objects.equals(mannschaften, wettkampfMeldung.mannschaften);
    }

@Override
public int hashCode() {
// Hashes the same two fields that equals compares, so equal objects get equal hash codes.
return Objects.hash(  wettkampfId,  mannschaften );
    }


@Override
public String toString() {
StringBuilder sb = new StringBuilder();
sb.append("class WettkampfMeldung {\n");
sb.append("    wettkampfId: ").append(toIndentedString(wettkampfId)).append("\n");
sb.append("    mannschaften: ").append(toIndentedString(mannschaften)).append("\n");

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
// Indents every line after the first by four spaces, so a nested value's multi-line text lines up
// under its field name in toString.
return o.toString().replace("\n", "\n    ");
    }
}
