package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultAssignmentType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ResultAssignmentType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="byAthleteOrTeam"/>
 *     &lt;enumeration value="byBib"/>
 *     &lt;enumeration value="byLane"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResultAssignmentType")
@XmlEnum
public enum ResultAssignmentType {

	@XmlEnumValue("byAthleteOrTeam")
	BY_ATHLETE_OR_TEAM("byAthleteOrTeam"),
	@XmlEnumValue("byBib")
	BY_BIB("byBib"),
	@XmlEnumValue("byLane")
	BY_LANE("byLane");
	private final String value;

	ResultAssignmentType(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive. An unknown string, or null, throws
	 * IllegalArgumentException.
	 */
	public static ResultAssignmentType fromValue(final String v) {
		for (ResultAssignmentType c : ResultAssignmentType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
