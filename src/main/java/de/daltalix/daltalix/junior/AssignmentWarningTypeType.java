package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AssignmentWarningTypeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AssignmentWarningTypeType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="DISCIPLINE_PER_STARTER_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="INCOMPLETE_RELAY"/&gt;
 *     &lt;enumeration value="NO_STARTERS"/&gt;
 *     &lt;enumeration value="MALE_RELAY_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="MALE_RELAY_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="FEMALE_RELAY_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="FEMALE_RELAY_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="DISCIPLINEGROUP_NOT_REGISTERED_STARTER"/&gt;
 *     &lt;enumeration value="DISCIPLINEGROUP_MULTI_REGISTERED_STARTER"/&gt;
 *     &lt;enumeration value="TOO_MANY_REGISTERED_STARTERS_IN_TEAM"/&gt;
 *     &lt;enumeration value="NO_OF_PARTICIPANTS_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="SKIPPED_RELAY"/&gt;
 *     &lt;enumeration value="MALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="FEMALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="MALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="FEMALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="MALE_PARTICIPANTS_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="FEMALE_PARTICIPANTS_LIMIT_EXCEED"/&gt;
 *     &lt;enumeration value="MALE_PARTICIPANTS_UNDERSHOOT"/&gt;
 *     &lt;enumeration value="FEMALE_PARTICIPANTS_UNDERSHOOT"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "AssignmentWarningTypeType")
@XmlEnum
public enum AssignmentWarningTypeType {
	
	STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
	STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
	DISCIPLINE_PER_STARTER_LIMIT_EXCEED,
	INCOMPLETE_RELAY,
	NO_STARTERS,
	MALE_RELAY_UNDERSHOOT,
	MALE_RELAY_LIMIT_EXCEED,
	FEMALE_RELAY_UNDERSHOOT,
	FEMALE_RELAY_LIMIT_EXCEED,
	DISCIPLINEGROUP_NOT_REGISTERED_STARTER,
	DISCIPLINEGROUP_MULTI_REGISTERED_STARTER,
	TOO_MANY_REGISTERED_STARTERS_IN_TEAM,
	NO_OF_PARTICIPANTS_UNDERSHOOT,
	SKIPPED_RELAY,
	MALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
	FEMALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
	MALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
	FEMALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
	MALE_PARTICIPANTS_LIMIT_EXCEED,
	FEMALE_PARTICIPANTS_LIMIT_EXCEED,
	MALE_PARTICIPANTS_UNDERSHOOT,
	FEMALE_PARTICIPANTS_UNDERSHOOT;
	
	/**
	 * Same string as name(), used as the wire value.
	 */
	public String value() {
		return name();
	}
	
	/**
	 * valueOf is case-sensitive and throws IllegalArgumentException for unknown values and
	 * NullPointerException for null. For example, fromValue("no_starters") fails, while
	 * fromValue("NO_STARTERS") returns NO_STARTERS.
	 */
	public static AssignmentWarningTypeType fromValue(String v) {
		return valueOf(v);
	}
	
}
