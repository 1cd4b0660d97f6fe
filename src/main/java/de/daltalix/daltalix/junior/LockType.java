/*
 * Two lock states, each mapped to XML as its constant name.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für LockType.</p>
 */

@XmlType(name = "LockType")
@XmlEnum
public enum LockType {

    LOCKED,
    UNLOCKED;

    public String value() {
        return name();
    }

    /**
     * The input must match a name exactly, including case.
     */
    public static LockType fromValue(String v) {
        return valueOf(v);
    }

}
