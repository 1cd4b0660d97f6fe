/*
 * Upload states of a competition's results as a JSON enum. Serialization writes the value string
 * through @JsonValue on toString, and deserialization maps that string back through the
 * @JsonCreator fromValue. Each constant's value equals its own name, so "UPLOAD_COMPLETE"
 * serializes and parses as UPLOAD_COMPLETE.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Status des Ergebnis-Uploads eines Wettkampfs
 */
public enum UploadStatus {
    NOT_UPLOADED_YET(String.valueOf("NOT_UPLOADED_YET")), UPLOAD_COMPLETE(String.valueOf("UPLOAD_COMPLETE")), UPLOAD_OUTDATED(String.valueOf("UPLOAD_OUTDATED"));

    private String value;

    UploadStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    @Override
    @JsonValue
    public String toString() {
        // @JsonValue makes Jackson write this string instead of the enum name; the two only agree
        // because each value matches its constant name.
        return String.valueOf(value);
    }

    public static UploadStatus fromString(String s) {
        for (UploadStatus b : UploadStatus.values()) {
            // Exact, case-sensitive match: fromString("upload_complete") finds no constant and
            // throws. A null argument never equals a value, so it also throws.
            if (java.util.Objects.toString(b.value).equals(s)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected string value '" + s + "'");
    }

    @JsonCreator
    public static UploadStatus fromValue(String value) {
        for (UploadStatus b : UploadStatus.values()) {
            // Jackson uses this method to read JSON; fromValue(null) and any unknown string end in
            // the IllegalArgumentException below.
            if (b.value.equals(value)) {
                return b;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
