package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für TypeEnumType.</p>
 * Art eines Aggregator-Parameters: ein Zahlenwert oder ein Verweis auf einen globalen Parameter.
 */

@XmlType(name = "TypeEnumType")
@XmlEnum
public enum TypeEnumType {

    NUMBER,
    GLOBAL_PARAMETER;

    public String value() {
        return name();
    }

    public static TypeEnumType fromValue(String v) {
        return valueOf(v);
    }

}
