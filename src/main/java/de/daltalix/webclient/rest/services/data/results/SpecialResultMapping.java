/*
 * Represents a result mapping as a single UI info entry. The key encodes the team flag, id, order
 * index and display name, and the value holds the aggregator id. createFromUIInfo parses every key
 * with the class prefix. getUIInfoRepresentation writes the key back through getUIInfoKey, with
 * the aggregator id remapped by the base class. The order index is optional when parsing but
 * always written.
 */
package de.daltalix.webclient.rest.services.data.results;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValueIdPair;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SpecialResultMapping extends SpecialAggMapping {
	private static final String SPECIAL_RESULT_MAPPING_UIINFO_PREFIX = "SpecialResultMapping";

	/**
	 * Encoded in the key as "T" for team or "A" otherwise, and bound to the JSON property
	 * "isTeam".
	 */
	@JsonProperty("isTeam")
	private boolean isTeam;
	/**
	 * Null when a parsed key has no numeric order part; getOrderIndex reports that as 0.
	 */
	private Integer orderIndex;

	/**
	 * Any key starting with "SpecialResultMapping_" becomes a mapping; a malformed key aborts the
	 * whole list with an APJRestException.
	 */
	public static List<SpecialResultMapping> createFromUIInfo(List<UiInfoKeyValuePair> uiInfos) throws APJRestException {
		List<SpecialResultMapping> result = new ArrayList<>();
		for (UiInfoKeyValuePair uiInfo : uiInfos) {
			if (uiInfo.getKey().getKey().startsWith(SPECIAL_RESULT_MAPPING_UIINFO_PREFIX + "_")) {
				result.add(new SpecialResultMapping(uiInfo.getKey().getKey(), uiInfo.getValue()));
			}
		}
		return result;
	}

	SpecialResultMapping() {
	}

	public SpecialResultMapping(String id, String displayName, boolean isTeam, Integer associatedAggregatorId, Integer orderIndex) {
		super(id, displayName, associatedAggregatorId);
		this.isTeam = isTeam;
		this.orderIndex = orderIndex;
	}

	// key aus SPECIAL_RESULT_MAPPING_UIINFO_PREFIX + "_" + teamStr + "_" + getId() + "_" + getOrderIndex() + "_" + getDisplayName()
	private SpecialResultMapping(String key, String value) throws APJRestException {
		// Only a second part starting with "T" marks a team; "A" or anything else means
		// individual.
		isTeam = key.startsWith(SPECIAL_RESULT_MAPPING_UIINFO_PREFIX + "_" + "T");
		String split[] = key.split(Pattern.quote(UIINFO_SEPARATOR_CHAR));
		// At least prefix, flag and id are required; the order index and display name may be
		// absent.
		if (split.length < 3) {
			throw new APJRestException(KnownWebClientExceptions.INVALID_SPECIAL_RESULT_MAPPING);
		}
		setId(split[2]);
		// If part 3 is numeric, it is the order index and the name starts at part 4. Example:
		// "SpecialResultMapping_A_r1_3_Best_Time" gives order 3 and name "Best_Time", while
		// "SpecialResultMapping_A_r1_Total" gives a null order and name "Total".
		int indexStart = 3;
		if (split.length >= 4) {
			try {
				orderIndex = Integer.valueOf(split[3]);
				indexStart = 4;
			} catch (NumberFormatException nfExe) {
				// ohne Sortierung gehört split[3] zum Anzeigenamen
			}
		}
		// Stays empty when the key ends after the id or the order index.
		String displayName = "";
		if (indexStart < split.length) {
			displayName = String.join(UIINFO_SEPARATOR_CHAR, Arrays.copyOfRange(split, indexStart, split.length));
		}
		setDisplayName(displayName);
		// A non-numeric value stores aggregator id 0 instead of failing.
		try {
			setAssociatedAggregatorId(Integer.parseInt(value));
		} catch (NumberFormatException numExe) {
			setAssociatedAggregatorId(0);
		}
	}

	public boolean isTeam() {
		return isTeam;
	}
	public int getOrderIndex() {
		return orderIndex == null ? 0 : orderIndex;
	}

	/**
	 * Always writes the order part (0 when unset), so a key written here re-parses with a numeric
	 * order and the name starting at part 4.
	 */
	private String getUIInfoKey() {
		String teamStr = "A";
		if (isTeam()) {
			teamStr = "T";
		}
		return SPECIAL_RESULT_MAPPING_UIINFO_PREFIX + "_" + teamStr + "_" +  getId() + "_" + getOrderIndex() + "_" + getDisplayName();
	}

	/**
	 * Returns an empty list for an optional mapping whose aggregator id is unmapped; otherwise it
	 * returns exactly one entry with valueAsId true.
	 */
	@Override
	public List<UiInfoKeyValueIdPair> getUIInfoRepresentation(int idToStore, Map<Integer, Integer> idMap) {
		String uiInfoValue = getUIInfoValue(idMap);
		if (uiInfoValue == null)
			return new ArrayList<>();
		UiInfoKeyValueIdPair info = new UiInfoKeyValueIdPair();
		UiInfoKey mainKey = new UiInfoKey();
		mainKey.setAssotiatedId(idToStore);
		mainKey.setKey(getUIInfoKey());
		info.setKey(mainKey);
		info.setValueAsId(true);
		info.setValue(uiInfoValue);
		return Collections.singletonList(info);
	}
}
