package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 The way an invoice position is considered in the billing.
 *             
 * <p>Java-Klasse für PriceType.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="PriceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PER_ATHLETE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PriceType")
@XmlEnum
public enum PriceType {


    /**
     * 
     *                         Considered per athlete
     * 
     */
    PER_ATHLETE;

    public String value() {
        return name();
    }

    /**
     * Any text other than PER_ATHLETE throws IllegalArgumentException.
     */
    public static PriceType fromValue(String v) {
        return valueOf(v);
    }

}
