package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Several sorts for participants
 *             
 * <p>Java-Klasse für ParticipantsSortingType.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="ParticipantsSortingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BEST_REGISTRATION"/>
 *     &lt;enumeration value="TEAM_BIB_NAME"/>
 *     &lt;enumeration value="MIX_TEAMS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ParticipantsSortingType")
@XmlEnum
public enum ParticipantsSortingType {

    BEST_REGISTRATION,
    TEAM_BIB_NAME,
    MIX_TEAMS;

    /**
     * The constant name is the XML literal, so renaming a constant changes the wire value.
     */
    public String value() {
        return name();
    }

    /**
     * This is an exact, case-sensitive lookup. Unknown text throws IllegalArgumentException.
     */
    public static ParticipantsSortingType fromValue(String v) {
        return valueOf(v);
    }

}
