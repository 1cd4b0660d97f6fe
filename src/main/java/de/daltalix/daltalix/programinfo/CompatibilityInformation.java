/*
 * Lists the compatibility levels the service can report; each constant is written to and read from
 * XML as its exact name.
 */
package de.daltalix.daltalix.programinfo;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "CompatibilityInformation")
@XmlEnum
public enum CompatibilityInformation {

    UNKNOWN,
    FULL,
    FEATURE_RESTRICTED,
    NO_COMPATIBILITY;

    public String value() {
        return name();
    }

    /**
     * Text that is not an exact constant name makes valueOf throw IllegalArgumentException.
     */
    public static CompatibilityInformation fromValue(String v) {
        return valueOf(v);
    }

}
