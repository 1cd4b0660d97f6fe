/*
 * Maps each gender to its constant name in XML. value uses name() and fromValue uses valueOf, so
 * fromValue throws IllegalArgumentException for any string that is not a constant name.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GenderType.</p>
 */

@XmlType(name = "GenderType")
@XmlEnum
public enum GenderType {

    MALE,
    FEMALE,
    NOT_SPECIFIED;

    public String value() {
        return name();
    }

    public static GenderType fromValue(String v) {
        return valueOf(v);
    }

}
