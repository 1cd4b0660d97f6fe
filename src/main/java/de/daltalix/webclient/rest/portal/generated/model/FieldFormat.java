/*
 * Lists the input formats a field or discipline result may use and maps each to and from its JSON
 * string.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Eingabeformat eines Feldes bzw. eines Disziplinergebnisses
 */
public enum FieldFormat {
    /**
     * Every value string equals its constant name, so name() and value() give the same text, e.g.
     * TYPE_DEFAULT for "TYPE_DEFAULT".
     */
    D_DD__METRES_CENTIMETRES(String.valueOf("D_DD__METRES_CENTIMETRES")), DD_DD__METRES_CENTIMETRES(String.valueOf("DD_DD__METRES_CENTIMETRES")), DD_DD__SECONDS_HUNDRETH(String.valueOf("DD_DD__SECONDS_HUNDRETH")), DD_DD_DD__MINUTES_SECONDS_HUNDRETH(String.valueOf("DD_DD_DD__MINUTES_SECONDS_HUNDRETH")), TYPE_DEFAULT(String.valueOf("TYPE_DEFAULT"));

    private String value;

    FieldFormat(String v) {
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

    public static FieldFormat fromString(String s) {
        for (FieldFormat b : FieldFormat.values()) {
            if (java.util.Objects.toString(b.value).equals(s)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected string value '" + s + "'");
    }

    /**
     * Used by Jackson when reading JSON. A string that matches no value exactly, including null,
     * throws IllegalArgumentException and fails deserialization.
     */
    @JsonCreator
    public static FieldFormat fromValue(String value) {
        for (FieldFormat b : FieldFormat.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
