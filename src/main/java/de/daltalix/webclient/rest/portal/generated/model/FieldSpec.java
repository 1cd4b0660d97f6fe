/*
 * Describes one extra field of a team or participant for JSON exchange: its key, display name,
 * whether it is mandatory, its data type and its input format. Jackson builds it through the
 * five-argument @JsonCreator constructor, which requires all five properties. The no-argument
 * constructor and setters allow building it in code. The nested TypeEnum and the FieldFormat are
 * written as their value strings.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import jakarta.validation.constraints.NotNull;

/**
 * Beschreibung eines zusätzlichen Feldes einer Mannschaft oder eines Teilnehmers
 */
@ApiModel(description = "Beschreibung eines zusätzlichen Feldes einer Mannschaft oder eines Teilnehmers")
@JsonTypeName("FieldSpec")
public class FieldSpec {

    /**
     * Datentyp des Feldes
     */
    public enum TypeEnum {
        /**
         * The value strings equal the constant names, so JSON "INT" reads as INT. The enum only
         * names a type and holds no conversion logic.
         */
        STRING(String.valueOf("STRING")), INT(String.valueOf("INT")), FLOAT(String.valueOf("FLOAT")), BOOLEAN(String.valueOf("BOOLEAN"));

        private String value;

        TypeEnum(String v) {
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
         * fromString and fromValue both match exactly and throw IllegalArgumentException on
         * anything else, including null.
         */
        public static TypeEnum fromString(String s) {
            for (TypeEnum b : TypeEnum.values()) {
                if (java.util.Objects.toString(b.value).equals(s)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected string value '" + s + "'");
        }

        /**
         * Jackson uses this factory for the type property, so a lower-case "int" fails
         * deserialization.
         */
        @JsonCreator
        public static TypeEnum fromValue(String value) {
            for (TypeEnum b : TypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    private String name;

    private String displayName;

    /**
     * Boxed, so it can be null when an object is built with the no-argument constructor or is set
     * to null.
     */
    private Boolean mandatory;

    private TypeEnum type;

    /**
     * Nothing in this class checks that format and type fit together.
     */
    private FieldFormat format;

    public FieldSpec() {
    }

    /**
     * Constructor with only required parameters
     */
    @JsonCreator
    public FieldSpec(@JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "displayName") String displayName, @JsonProperty(required = true, value = "mandatory") Boolean mandatory, @JsonProperty(required = true, value = "type") TypeEnum type, @JsonProperty(required = true, value = "format") FieldFormat format) {
        // Jackson reports an error when any of the five properties is absent from the JSON. A
        // property present with null still passes here, and only bean validation through the
        // @NotNull getters rejects it.
        this.name = name;
        this.displayName = displayName;
        this.mandatory = mandatory;
        this.type = type;
        this.format = format;
    }

    /**
     * Name (Schlüssel) des Feldes
     *
     * @return name
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Name (Schlüssel) des Feldes")
    @JsonProperty(required = true, value = "name")
    public String getName() {
        return name;
    }

    @JsonProperty(required = true, value = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Anzeigename des Feldes
     *
     * @return displayName
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Anzeigename des Feldes")
    @JsonProperty(required = true, value = "displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty(required = true, value = "displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Pflichtfeld
     *
     * @return mandatory
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Pflichtfeld")
    @JsonProperty(required = true, value = "mandatory")
    public Boolean getMandatory() {
        return mandatory;
    }

    @JsonProperty(required = true, value = "mandatory")
    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * Datentyp des Feldes
     *
     * @return type
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Datentyp des Feldes")
    @JsonProperty(required = true, value = "type")
    public TypeEnum getType() {
        return type;
    }

    @JsonProperty(required = true, value = "type")
    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * Format des Feldes
     *
     * @return format
     */
    @NotNull
    @ApiModelProperty(required = true, value = "Format des Feldes")
    @JsonProperty(required = true, value = "format")
    public FieldFormat getFormat() {
        return format;
    }

    @JsonProperty(required = true, value = "format")
    public void setFormat(FieldFormat format) {
        this.format = format;
    }
}
