package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultInfo.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ResultInfo">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="disq"/>
 *     &lt;enumeration value="aufg"/>
 *     &lt;enumeration value="na"/>
 *     &lt;enumeration value="ab"/>
 *     &lt;enumeration value="ung"/>
 *     &lt;enumeration value="ogv"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResultInfo")
@XmlEnum
public enum ResultInfo {

	@XmlEnumValue("disq")
	DISQ("disq"),
	@XmlEnumValue("aufg")
	AUFG("aufg"),
	@XmlEnumValue("na")
	NA("na"),
	@XmlEnumValue("ab")
	AB("ab"),
	@XmlEnumValue("ung")
	UNG("ung"),
	@XmlEnumValue("ogv")
	OGV("ogv");
	private final String value;

	ResultInfo(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * A linear scan over the six constants using case-sensitive equals. No match, including null,
	 * throws IllegalArgumentException carrying the input.
	 */
	public static ResultInfo fromValue(final String v) {
		for (ResultInfo c : ResultInfo.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
