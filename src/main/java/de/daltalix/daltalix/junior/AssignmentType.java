package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AssignmentType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AssignmentType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="ASSIGN"/&gt;
 *     &lt;enumeration value="REMOVE"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "AssignmentType")
@XmlEnum
public enum AssignmentType {
	
	
	/**
	 * This value represents the type specified by the assign parameter
	 * 
	 * 
	 */
	ASSIGN,
	
	/**
	 * This value means the type must be getting removed
	 * 
	 * 
	 */
	REMOVE;
	
	/**
	 * Returns the constant name, which is also the XML value, so renaming a constant changes the
	 * wire format.
	 */
	public String value() {
		return name();
	}
	
	/**
	 * valueOf is case-sensitive. It throws IllegalArgumentException for any string other than
	 * ASSIGN or REMOVE, and NullPointerException for null.
	 */
	public static AssignmentType fromValue(String v) {
		return valueOf(v);
	}
	
}
