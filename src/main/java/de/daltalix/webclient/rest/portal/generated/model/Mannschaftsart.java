/*
 * Lists the team kinds and maps each to and from its JSON string.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Art der Mannschaft: nur Jungen, nur Mädchen oder gemischt (GEM)
 */
public enum Mannschaftsart {
    /**
     * MAENNLICH and WEIBLICH share their names with Geschlecht but are separate constants, so one
     * enum cannot be passed where the other is expected.
     */
    MAENNLICH(String.valueOf("MAENNLICH")), WEIBLICH(String.valueOf("WEIBLICH")), GEM(String.valueOf("GEM"));

    private String value;

    Mannschaftsart(String v) {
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

    public static Mannschaftsart fromString(String s) {
        for (Mannschaftsart b : Mannschaftsart.values()) {
            if (java.util.Objects.toString(b.value).equals(s)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected string value '" + s + "'");
    }

    /**
     * Jackson reads the enum through this. An unknown or differently cased string such as "gem"
     * throws IllegalArgumentException.
     */
    @JsonCreator
    public static Mannschaftsart fromValue(String value) {
        for (Mannschaftsart b : Mannschaftsart.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
