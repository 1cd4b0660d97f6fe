/*
 * Enumeration of cup item kinds. Each constant carries the exact XML text that JAXB reads and
 * writes for it.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "CupItemType")
@XmlEnum
public enum CupItemType {

	@XmlEnumValue("AgeClass")
	AGE_CLASS("AgeClass"), @XmlEnumValue("Team")
	TEAM("Team"), @XmlEnumValue("Athlete")
	ATHLETE("Athlete");
	private final String value;

	/**
	 * Stores the XML text that value() and fromValue() use.
	 */
	CupItemType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Walks the constants and matches the text exactly, including case. "Team" gives TEAM, while
	 * "team" or null finds no match and throws IllegalArgumentException with that input as its
	 * message.
	 */
	public static CupItemType fromValue(String v) {
		for (CupItemType c : CupItemType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
