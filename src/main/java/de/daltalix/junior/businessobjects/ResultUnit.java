/*
 * Describes how result values are displayed, as a pattern string, and whether lower values rank
 * better. The predefined units pair the pattern constants with a direction. Equality and hash code
 * depend on both fields, so two units with the same pattern but opposite directions are not equal.
 */
package de.daltalix.junior.businessobjects;

import java.util.Objects;

public class ResultUnit {
	
	
	public static String UNIT_PATTERN_METER = "$(.2)m";
	public static String UNIT_PATTERN_CENTIMETER = "$(*100|.0)cm";
	public static String UNIT_PATTERN_TIME_SHORT = "$(.2)";
	public static String UNIT_PATTERN_TIME_LONG = "$(/60|.0):$(%60|.2|.-2)";
	/**
	 * Joins the short and long time patterns into one pattern string by concatenation.
	 */
	public static String UNIT_PATTERN_TIME_DYN = "$?($(/60|.0)|0|" + UNIT_PATTERN_TIME_SHORT + "|" + UNIT_PATTERN_TIME_LONG + ")";
	public static String UNIT_PATTERN_POINTS = "$(.0)$P";
	public static String UNIT_PATTERN_DECIMAL_POINTS = "$(.1)$P";
	public static String UNIT_PATTERN_HALF_DECIMAL_POINTS = "$(.2)$P";
	public static String UNIT_PATTERN_INTEGER = "$(.0)";
	public static String UNIT_PATTERN_RANK = UNIT_PATTERN_INTEGER;
	public static String UNIT_PATTERN_AGECLASS = "$?($(a|.0)|$(|.0)|W$(.0))|M$(a|.0)";
	
	/**
	 * Rank and both time units rank lower values better; the integer, points and age class units
	 * do not.
	 */
	public static ResultUnit RANK = new ResultUnit (UNIT_PATTERN_RANK, true);

	public static ResultUnit INTEGER = new ResultUnit (UNIT_PATTERN_INTEGER, false);

	public static ResultUnit POINTS = new ResultUnit (UNIT_PATTERN_POINTS, false);

	public static ResultUnit TIME_LONG = new ResultUnit (UNIT_PATTERN_TIME_LONG, true);

	public static ResultUnit TIME_SHORT = new ResultUnit (UNIT_PATTERN_TIME_SHORT, true);

	public static ResultUnit AGE_CLASS = new ResultUnit (UNIT_PATTERN_AGECLASS, false);
	

	
	private String patternString;
	/**
	 * Boxed, yet never null: one constructor fills it from a primitive and the other from another
	 * unit's field, which was set the same way.
	 */
	private Boolean lowerValuesAreBetterRank;
	
	
	public ResultUnit (String patternString, boolean lowerValuesAreBetterRank) {
		this.patternString = patternString;
		this.lowerValuesAreBetterRank = lowerValuesAreBetterRank;
	}

	public ResultUnit (ResultUnit unit) {
		this.patternString = unit.getPatternString();
		this.lowerValuesAreBetterRank = unit.lowerValuesAreBetterRank;
	}
	
	
	public String getPatternString() {
		return patternString;
	}
	
	public boolean lowerValuesAreBetterRank() {
		return this.lowerValuesAreBetterRank;
	}
	
	@Override
	public boolean equals (Object oth) {
		if (oth instanceof ResultUnit) {
			return Objects.equals(this.patternString, ((ResultUnit) oth).getPatternString()) 
					&& Objects.equals (this.lowerValuesAreBetterRank, ((ResultUnit) oth).lowerValuesAreBetterRank());
		}
		return false;
	}
	
	@Override
	public int hashCode () {
		// XOR of the two field hashes keeps hashCode consistent with equals, which compares the
		// same two fields.
		return this.patternString.hashCode() ^ this.lowerValuesAreBetterRank.hashCode();
	}

}
