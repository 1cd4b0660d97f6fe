/*
 * Models one special parameter mapping and converts it to and from flat UI info key/value pairs.
 * createFromUIInfo picks each main-key entry and hands it, with the full list, to the private
 * parsing constructor. That constructor reads the id, index, type and display name from the key,
 * and the aggregator id from the value. It then looks up the matching MIN and MAX entries in the
 * same list. getUIInfoRepresentation writes the same three kinds of entries back, so the two
 * directions must keep one key layout.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValueIdPair;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SpecialParameterMapping extends SpecialAggMapping {
	private static final String SPECIAL_PARAMETER_MAPPING_UIINFO_PREFIX = "SpecialParameterMapping";
	private static final String UIINFO_MAIN_KEY_PREFIX = "M";
	private static final String UIINFO_MIN_KEY_PREFIX = "MIN";
	private static final String UIINFO_MAX_KEY_PREFIX = "MAX";

	/**
	 * The type travels in keys with hyphens instead of underscores. This is likely so its own
	 * underscores do not add extra key fields.
	 */
	public enum ParameterTypeEnum {
		INTEGER,
		BOOL_AC_EX;

		static ParameterTypeEnum fromInfoString(String name) {
			// An unknown name makes valueOf throw IllegalArgumentException, which the parsing
			// constructor turns into INVALID_SPECIAL_PARAMETER_MAPPING.
			return valueOf(name.replaceAll("-", "_"));
		}

		String toInfoString() {
			return super.toString().replaceAll("_", "-");
		}
	}

	private int parameterIndex;
	private ParameterTypeEnum parameterType;
	private String minValueExpression;
	private String maxValueExpression;

	public static List<SpecialParameterMapping> createFromUIInfo(List<UiInfoKeyValuePair> uiInfos) throws APJRestException {
		List<SpecialParameterMapping> result = new ArrayList<>();
		for (UiInfoKeyValuePair uiInfo : uiInfos) {
			// Only main entries ("SpecialParameterMapping_M_...") create objects; MIN and MAX
			// entries are read by the constructor rather than yielding mappings of their own.
			if (uiInfo.getKey().getKey().startsWith(SPECIAL_PARAMETER_MAPPING_UIINFO_PREFIX + "_" + UIINFO_MAIN_KEY_PREFIX + "_")) {
				result.add(new SpecialParameterMapping(uiInfo.getKey().getKey(), uiInfo.getValue(), uiInfos));
			}
		}
		return result;
	}

	SpecialParameterMapping() {
	}

	public SpecialParameterMapping(SpecialParameterMapping copyFrom) {
		super(copyFrom);
		this.parameterIndex = copyFrom.getParameterIndex();
		this.parameterType = copyFrom.getParameterType();
		this.minValueExpression = copyFrom.getMinValueExpression();
		this.maxValueExpression = copyFrom.getMaxValueExpression();
	}

	public SpecialParameterMapping(String id, String displayName, boolean isTeam, Integer associatedAggregatorId, Integer parameterIndex, ParameterTypeEnum parameterType, String minValueExpression, String maxValueExpression) {
		super(id, displayName, associatedAggregatorId);
		this.parameterIndex = parameterIndex;
		this.parameterType = parameterType;
		this.minValueExpression = minValueExpression;
		this.maxValueExpression = maxValueExpression;
	}

	// mainKey aus SPECIAL_PARAMETER_MAPPING_UIINFO_PREFIX + "_" + UIINFO_MAIN_KEY_PREFIX + "_" + getId() + "_" + getParameterIndex() + "_" + parameterType.toInfoString() + "_" + getDisplayName()
	private SpecialParameterMapping(String mainKey, String value, List<UiInfoKeyValuePair> additionalUiInfos) throws APJRestException {
		String split[] = mainKey.split(Pattern.quote(UIINFO_SEPARATOR_CHAR));
		// Fields 0 and 1 are the fixed prefixes, so at least the id, index, type and one
		// display-name field must follow.
		if (split.length < 6) {
			throw new APJRestException(KnownWebClientExceptions.INVALID_SPECIAL_PARAMETER_MAPPING);
		}
		setId(split[2]);
		try {
			parameterIndex = Integer.valueOf(split[3]);
		} catch (NumberFormatException nfExe) {
			throw new APJRestException(KnownWebClientExceptions.INVALID_SPECIAL_PARAMETER_MAPPING);
		}
		try {
			parameterType = ParameterTypeEnum.fromInfoString(split[4]);
		} catch (IllegalArgumentException iaExe) {
			throw new APJRestException(KnownWebClientExceptions.INVALID_SPECIAL_PARAMETER_MAPPING);
		}
		// The display name may itself contain the separator, so every field from index 5 onward is
		// joined back. With an underscore separator,
		// "SpecialParameterMapping_M_7_2_BOOL-AC-EX_Max_Goals" gives id 7, index 2, type
		// BOOL_AC_EX and name "Max_Goals".
		setDisplayName(String.join(UIINFO_SEPARATOR_CHAR, Arrays.copyOfRange(split, 5, split.length)));
		try {
			// A value that is not an integer does not fail the parse; it falls back to aggregator
			// id 0.
			setAssociatedAggregatorId(Integer.parseInt(value));
		} catch (NumberFormatException numExe) {
			setAssociatedAggregatorId(0);
		}

		// Constraints are matched by id alone, e.g. "SpecialParameterMapping_MIN_7". If a key
		// appears more than once, the last one in the list wins, and a missing key leaves the
		// expression null.
		for (UiInfoKeyValuePair uiInfo : additionalUiInfos) {
			if (uiInfo.getKey().getKey().equals(getConstraintKey(UIINFO_MIN_KEY_PREFIX, getId()))) {
				minValueExpression = uiInfo.getValue();
			} else if (uiInfo.getKey().getKey().equals(getConstraintKey(UIINFO_MAX_KEY_PREFIX, getId()))) {
				maxValueExpression = uiInfo.getValue();
			}
		}
	}

	public int getParameterIndex() {
		return parameterIndex;
	}

	public String getMinValueExpression() {
		return minValueExpression;
	}

	public String getMaxValueExpression() {
		return maxValueExpression;
	}
	public ParameterTypeEnum getParameterType() {
		return parameterType;
	}


	@Override
	public List<UiInfoKeyValueIdPair> getUIInfoRepresentation(int idToStore, Map<Integer, Integer> idMap) {
		List<UiInfoKeyValueIdPair> result = new ArrayList<>();
		String uiInfoValue = getUIInfoValue(idMap);
		// When the inherited value is null, nothing is written, not even the constraints.
		if (uiInfoValue != null) {
			// Only the main entry is flagged valueAsId, since its value is the aggregator id; the
			// min and max values are plain expressions.
			result.add(createUiInfoKeyValueIdPair(idToStore, SPECIAL_PARAMETER_MAPPING_UIINFO_PREFIX + "_" + UIINFO_MAIN_KEY_PREFIX + "_" + getId() + "_" + getParameterIndex() + "_" + parameterType.toInfoString() + "_" + getDisplayName(), uiInfoValue, true));
			String minValue = getMinValueExpression();
			if (minValue != null) {
				result.add(createUiInfoKeyValueIdPair(idToStore, getConstraintKey(UIINFO_MIN_KEY_PREFIX, getId()), minValue, false));
			}
			String maxValue = getMaxValueExpression();
			if (maxValue != null) {
				result.add(createUiInfoKeyValueIdPair(idToStore, getConstraintKey(UIINFO_MAX_KEY_PREFIX, getId()), maxValue, false));
			}
		}
		return result;
	}

	private static String getConstraintKey(String prefix, String id) {
		return SPECIAL_PARAMETER_MAPPING_UIINFO_PREFIX + "_" + prefix + "_" + id;
	}

	private UiInfoKeyValueIdPair createUiInfoKeyValueIdPair(int idToStore, String key, String value, boolean valueAsId) {
		UiInfoKeyValueIdPair info = new UiInfoKeyValueIdPair();
		UiInfoKey mainKey = new UiInfoKey();
		mainKey.setAssotiatedId(idToStore);
		mainKey.setKey(key);
		info.setKey(mainKey);
		info.setValueAsId(valueAsId);
		info.setValue(value);
		return info;
	}
}
