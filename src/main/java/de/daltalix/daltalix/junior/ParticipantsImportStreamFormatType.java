package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 ParticipantsImportStreamFormatType
 *             
 * <p>Java-Klasse für ParticipantsImportStreamFormatType.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="ParticipantsImportStreamFormatType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LADV"/>
 *     &lt;enumeration value="LADV_ZIP"/>
 *     &lt;enumeration value="LADV_0_7"/>
 *     &lt;enumeration value="JTFO_1_0"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ParticipantsImportStreamFormatType")
@XmlEnum
public enum ParticipantsImportStreamFormatType {

    LADV,
    LADV_ZIP,
    LADV_0_7,
    JTFO_1_0;

    public String value() {
        return name();
    }

    /**
     * This is an exact, case-sensitive lookup. Unknown text throws IllegalArgumentException.
     */
    public static ParticipantsImportStreamFormatType fromValue(String v) {
        return valueOf(v);
    }

}
