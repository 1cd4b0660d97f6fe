/*
 * Lists the import warnings; each is written to XML as a string equal to its constant name.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ImportWarningType.</p>
 */

@XmlType(name = "ImportWarningType")
@XmlEnum
public enum ImportWarningType {

    OLD_FILE_VERSION,
    NEWER_FILE_VERSION,
    UNABLE_TO_CHECK;

    public String value() {
        return name();
    }

    /**
     * Unknown names throw IllegalArgumentException; null throws NullPointerException.
     */
    public static ImportWarningType fromValue(String v) {
        return valueOf(v);
    }

}
