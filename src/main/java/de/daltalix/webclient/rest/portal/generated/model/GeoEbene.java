/*
 * Lists the geographic levels with their JSON strings and converts between the two.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Geografische Ebene: Kreis (KR), Regierungsbezirk (RB), Land (LA), Bund (BU)
 */
public enum GeoEbene {
    /**
     * The value strings equal the constant names, so JSON "LA" reads as LA, while "la" makes
     * fromValue throw IllegalArgumentException.
     */
    KR(String.valueOf("KR")), RB(String.valueOf("RB")), LA(String.valueOf("LA")), BU(String.valueOf("BU"));

    private String value;

    GeoEbene(String v) {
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
     * Like fromValue, this compares exactly, so null never matches and also throws.
     */
    public static GeoEbene fromString(String s) {
        for (GeoEbene b : GeoEbene.values()) {
            if (java.util.Objects.toString(b.value).equals(s)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected string value '" + s + "'");
    }

    @JsonCreator
    public static GeoEbene fromValue(String value) {
        for (GeoEbene b : GeoEbene.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
