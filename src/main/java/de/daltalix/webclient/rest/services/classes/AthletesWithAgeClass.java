/*
 * Collects athletes for a response together with an optional map of integer keys to colour indices
 * and a map from team ids to aliases. Athletes can be replaced wholesale or appended, and aliases
 * are added one at a time.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.AthleteType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AthletesWithAgeClass {

	@Schema(requiredMode = REQUIRED)
	private List<AthleteType> athletes = new ArrayList<>();
	/**
	 * Unlike the other two maps this one starts null and is not marked required.
	 */
	private Map<Integer, Integer> ageClassColorIndexMap;
	@Schema(requiredMode = REQUIRED)
	private Map<Integer, String> teamIdAliasMap = new HashMap<>();

	public List<AthleteType> getAthletes() {
		return athletes;
	}

	public void setAthletes(List<AthleteType> athletes) {
		this.athletes = athletes;
	}

	/**
	 * Appends to whatever list is currently held, so after setAthletes the list that was passed in
	 * is itself modified.
	 */
	public void addAthletes(List<AthleteType> athleteList) {
		this.athletes.addAll(athleteList);
	}

	public Map<Integer, Integer> getAgeClassColorIndexMap() {
		return ageClassColorIndexMap;
	}

	public void setAgeClassColorIndexMap(Map<Integer, Integer> ageClassColorIndexMap) {
		this.ageClassColorIndexMap = ageClassColorIndexMap;
	}

	/**
	 * Null aliases are skipped, so the map never holds null values, and a repeated teamId
	 * overwrites its earlier alias.
	 */
	public void putAlias(int teamId, String alias) {
		if (alias != null) {
			teamIdAliasMap.put(teamId, alias);
		}
	}

	public Map<Integer, String> getTeamIdAliasMap() {
		return teamIdAliasMap;
	}
}
