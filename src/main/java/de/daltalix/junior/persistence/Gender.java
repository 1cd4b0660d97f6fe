package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.GenderType;

/**
 * Gender of an athlete; null means not specified.<br>
 * Stored by ordinal: never change the order of the constants!
 */
public enum Gender {
	MALE,
	FEMALE;

	/**
	 * @return the gender, null if not specified
	 */
	public static Gender fromSoapType(GenderType gender) {
		if (gender == null) {
			return null;
		}
		switch (gender) {
		case MALE:
			return MALE;
		case FEMALE:
			return FEMALE;
		default:
			return null;
		}
	}

	public GenderType getSoapType() {
		return this == MALE ? GenderType.MALE : GenderType.FEMALE;
	}

}
