package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultFormatType.
 * <p>Input and display format of the results of a discipline template.
 * <p>
 * <pre>
 * &lt;simpleType name="ResultFormatType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RF_POINTS"/>
 *     &lt;enumeration value="RF_HEIGHT"/>
 *     &lt;enumeration value="RF_TARGET_POINTS"/>
 *     &lt;enumeration value="RF_TARGET_POINT_COLLECTION"/>
 *     &lt;enumeration value="RF_DEFAULT"/>
 *     &lt;enumeration value="RF_DECIMAL_POINTS"/>
 *     &lt;enumeration value="RF_HALF_DECIMAL_POINTS"/>
 *     &lt;enumeration value="RF_UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResultFormatType")
@XmlEnum
public enum ResultFormatType {

    RF_POINTS,
    RF_HEIGHT,
    RF_TARGET_POINTS,
    RF_TARGET_POINT_COLLECTION,
    RF_DEFAULT,
    RF_DECIMAL_POINTS,
    RF_HALF_DECIMAL_POINTS,
    RF_UNKNOWN;

    public String value() {
        return name();
    }

    public static ResultFormatType fromValue(String v) {
        return valueOf(v);
    }

}
