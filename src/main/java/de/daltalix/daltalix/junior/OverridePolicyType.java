package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 For massive importing data we offer variable security against duplicates or perhaps existing ID's.
 *             
 * <p>Java-Klasse für overridePolicyType.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="overridePolicyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ADD"/>
 *     &lt;enumeration value="CHECK_EXISTING"/>
 *     &lt;enumeration value="FORCE_OVERRIDE_EXISTING"/>
 *     &lt;enumeration value="FORCE_OVERRIDE_ASSIGNED"/>
 *     &lt;enumeration value="FORCE_OVERRIDE_WITH_RESULTS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "overridePolicyType")
@XmlEnum
public enum OverridePolicyType {


    /**
     * 
     *                         If applicable, any existing entity is overriden by value copy. Any entity reference by ID is ignored. As a result all objects are newly created and added. This must be the default option.
     *                     
     * 
     */
    ADD,

    /**
     * 
     *                         Any entity with same ID in same context gets completely replaced by copying all values. Importing the same data set twice will result in no changes.
     *                     
     * 
     */
    CHECK_EXISTING,

    /**
     * 
     *                         Like CHECK_EXISTING but will replace entities also in different context.
     *                     
     * 
     */
    FORCE_OVERRIDE_EXISTING,

    /**
     * 
     *                         Like FORCE_OVERRIDE_EXISTING but also checks for existing assignments in the notified context.
     *                     
     * 
     */
    FORCE_OVERRIDE_ASSIGNED,

    /**
     * 
     *                         Like FORCE_OVERRIDE_ASSIGNED but also checks for assigned results in disciplines.
     *                     
     * 
     */
    FORCE_OVERRIDE_WITH_RESULTS;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for any text that is not an exact, case-sensitive
     * constant name. It throws NullPointerException for null.
     */
    public static OverridePolicyType fromValue(String v) {
        return valueOf(v);
    }

}
