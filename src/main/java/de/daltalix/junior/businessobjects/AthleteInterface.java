package de.daltalix.junior.businessobjects;

import de.daltalix.daltalix.junior.GenderType;

/**
 * An athlete of a competition or of a cup.
 */
public interface AthleteInterface {

	public String getForeName();

	public void setForeName(String foreName);

	public String getSurName();

	public void setSurName(String surName);

	public GenderType getGender();

	public void setGender(GenderType gender);

	public Integer getYearOfBirth();

	public void setYearOfBirth(Integer yearOfBirth);

	/**
	 * exchange fore name and sur name
	 */
	public void flipName();

	public String getName();

}
