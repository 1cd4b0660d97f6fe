package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultValueType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ResultValueType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Distance"/>
 *     &lt;enumeration value="Time"/>
 *     &lt;enumeration value="Info"/>
 *     &lt;enumeration value="Rank"/>
 *     &lt;enumeration value="Time_Disq"/>
 *     &lt;enumeration value="Distance_Disq"/>
 *     &lt;enumeration value="InfoString"/>
 *     &lt;enumeration value="Penalty_1"/>
 *     &lt;enumeration value="Penalty_2"/>
 *     &lt;enumeration value="Penalty_3"/>
 *     &lt;enumeration value="Penalty_4"/>
 *     &lt;enumeration value="Penalty_5"/>
 *     &lt;enumeration value="Penalty_6"/>
 *     &lt;enumeration value="Penalty_7"/>
 *     &lt;enumeration value="Penalty_8"/>
 *     &lt;enumeration value="Penalty_9"/>
 *     &lt;enumeration value="Penalty_10"/>
 *     &lt;enumeration value="Penalty_11"/>
 *     &lt;enumeration value="Penalty_12"/>
 *     &lt;enumeration value="Penalty_13"/>
 *     &lt;enumeration value="Penalty_14"/>
 *     &lt;enumeration value="Penalty_15"/>
 *     &lt;enumeration value="Penalty_16"/>
 *     &lt;enumeration value="Penalty_17"/>
 *     &lt;enumeration value="Penalty_18"/>
 *     &lt;enumeration value="Penalty_19"/>
 *     &lt;enumeration value="Penalty_20"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResultValueType")
@XmlEnum
public enum ResultValueType {

	@XmlEnumValue("Distance")
	DISTANCE("Distance"),
	@XmlEnumValue("Time")
	TIME("Time"),
	@XmlEnumValue("Info")
	INFO("Info"),
	@XmlEnumValue("Rank")
	RANK("Rank"),
	@XmlEnumValue("Time_Disq")
	TIME_DISQ("Time_Disq"),
	@XmlEnumValue("Distance_Disq")
	DISTANCE_DISQ("Distance_Disq"),
	/**
	 * The Java name INFO_STRING differs from the XML text InfoString, and only the string value
	 * travels in XML.
	 */
	@XmlEnumValue("InfoString")
	INFO_STRING("InfoString"),
	/**
	 * Penalty_1 to Penalty_20 are separate constants, not a numbered range. Adding Penalty_21
	 * needs a new constant with both the name and the annotation.
	 */
	@XmlEnumValue("Penalty_1")
	PENALTY_1("Penalty_1"),
	@XmlEnumValue("Penalty_2")
	PENALTY_2("Penalty_2"),
	@XmlEnumValue("Penalty_3")
	PENALTY_3("Penalty_3"),
	@XmlEnumValue("Penalty_4")
	PENALTY_4("Penalty_4"),
	@XmlEnumValue("Penalty_5")
	PENALTY_5("Penalty_5"),
	@XmlEnumValue("Penalty_6")
	PENALTY_6("Penalty_6"),
	@XmlEnumValue("Penalty_7")
	PENALTY_7("Penalty_7"),
	@XmlEnumValue("Penalty_8")
	PENALTY_8("Penalty_8"),
	@XmlEnumValue("Penalty_9")
	PENALTY_9("Penalty_9"),
	@XmlEnumValue("Penalty_10")
	PENALTY_10("Penalty_10"),
	@XmlEnumValue("Penalty_11")
	PENALTY_11("Penalty_11"),
	@XmlEnumValue("Penalty_12")
	PENALTY_12("Penalty_12"),
	@XmlEnumValue("Penalty_13")
	PENALTY_13("Penalty_13"),
	@XmlEnumValue("Penalty_14")
	PENALTY_14("Penalty_14"),
	@XmlEnumValue("Penalty_15")
	PENALTY_15("Penalty_15"),
	@XmlEnumValue("Penalty_16")
	PENALTY_16("Penalty_16"),
	@XmlEnumValue("Penalty_17")
	PENALTY_17("Penalty_17"),
	@XmlEnumValue("Penalty_18")
	PENALTY_18("Penalty_18"),
	@XmlEnumValue("Penalty_19")
	PENALTY_19("Penalty_19"),
	@XmlEnumValue("Penalty_20")
	PENALTY_20("Penalty_20");
	private final String value;

	ResultValueType(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * A linear search over all 27 constants. Matching is case-sensitive, so "time" fails where
	 * "Time" succeeds. An unknown string or null throws IllegalArgumentException.
	 */
	public static ResultValueType fromValue(final String v) {
		for (ResultValueType c : ResultValueType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
