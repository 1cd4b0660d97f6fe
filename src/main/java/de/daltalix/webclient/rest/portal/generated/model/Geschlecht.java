/*
 * Lists the two sexes a participant can have and maps them to and from their JSON strings.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Geschlecht eines Teilnehmers
 */
public enum Geschlecht {
    /**
     * The value strings equal the constant names. fromValue and fromString accept only these exact
     * strings, so "weiblich" or null ends in IllegalArgumentException.
     */
    MAENNLICH(String.valueOf("MAENNLICH")), WEIBLICH(String.valueOf("WEIBLICH"));

    private String value;

    Geschlecht(String v) {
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

    public static Geschlecht fromString(String s) {
        for (Geschlecht b : Geschlecht.values()) {
            if (java.util.Objects.toString(b.value).equals(s)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected string value '" + s + "'");
    }

    /**
     * Jackson reads the enum through this method.
     */
    @JsonCreator
    public static Geschlecht fromValue(String value) {
        for (Geschlecht b : Geschlecht.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
