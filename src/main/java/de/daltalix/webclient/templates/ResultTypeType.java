package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultTypeType.
 * <p>Kind of result of a discipline template: distance/points (higher is better), time or rank.
 * <p>
 * <pre>
 * &lt;simpleType name="ResultTypeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DISTANCE"/>
 *     &lt;enumeration value="TIME"/>
 *     &lt;enumeration value="RANK"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResultTypeType")
@XmlEnum
public enum ResultTypeType {

    DISTANCE,
    TIME,
    RANK;

    public String value() {
        return name();
    }

    public static ResultTypeType fromValue(String v) {
        return valueOf(v);
    }

}
