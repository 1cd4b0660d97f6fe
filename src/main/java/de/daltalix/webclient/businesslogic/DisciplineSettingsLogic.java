/*
 * Merges per-discipline settings into a map keyed by a short code, where each entry holds the
 * merged settings and an order index, or -1 as a conflict marker once two disciplines with the
 * same code turn out not to fit. The two mergeDiscIfPossible overloads fill that map one
 * discipline at a time, and createdAggretatedDisciplines then turns it into an ordered result, or
 * null if any conflict was recorded. getValuesForSpecialParameters separately reads numeric
 * special parameter values from result aggregators.
 */
package de.daltalix.webclient.businesslogic;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.DisciplineParticipantsSettings;
import de.daltalix.webclient.rest.services.classes.DisciplineSettings;
import de.daltalix.webclient.rest.services.classes.LightDiscipline;
import de.daltalix.webclient.rest.services.classes.SpecialParameter;
import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

public class DisciplineSettingsLogic {

	/**
	 * Records one discipline under its code. The first occurrence stores a new DisciplineSettings
	 * built from the argument, with the caller's index as its order. A later occurrence with
	 * fitting settings adds its age class and discipline id to the stored entry. A misfit replaces
	 * the entry with a marker whose index is -1, and later calls for that code return at once, so
	 * a conflict is never undone.
	 */
	public static void mergeDiscIfPossible(Map<String, Entry<DisciplineSettings, Integer>> discKuerzelSettingsMap, String kuerzel, DisciplineSettings discWithSettings, AgeClassType ageClass, int index) {
		// A null code stores a marker under the empty-string key, which later makes
		// createdAggretatedDisciplines return null.
		if (kuerzel == null) {
			discKuerzelSettingsMap.put("", Map.entry(new DisciplineSettings(null, null, 0, 0, null), -1));
			return;
		}
		Entry<DisciplineSettings, Integer> existingDisciplineSettings = discKuerzelSettingsMap.get(kuerzel);
		if (existingDisciplineSettings == null) {
			discKuerzelSettingsMap.put(kuerzel, Map.entry(new DisciplineSettings(discWithSettings), index));
		} else {
			if (existingDisciplineSettings.getValue() < 0) {
				return;
			} else {
				DisciplineSettings settings = existingDisciplineSettings.getKey();
				if (settingsFit(settings, discWithSettings)) {
					settings.getAgeClasses().add(ageClass);
					settings.getDisciplineIds().add(discWithSettings.getDiscipline().getDisciplineId());
				} else {
					discKuerzelSettingsMap.put(kuerzel, Map.entry(new DisciplineSettings(null, null, 0, 0, null), -1));
				}
			}
		}
	}

	/**
	 * Same merge for participant settings. On a fit it adds every age class and discipline id of
	 * the new entry rather than a single age class, since the argument already carries lists.
	 */
	public static void mergeDiscIfPossible(Map<String, Entry<DisciplineParticipantsSettings, Integer>> discKuerzelSettingsMap, String kuerzel, DisciplineParticipantsSettings discWithSettings, int index) {
		if (kuerzel == null) {
			discKuerzelSettingsMap.put("", Map.entry(new DisciplineParticipantsSettings(null, null, 0, 0, null,  null), -1));
			return;
		}
		Entry<DisciplineParticipantsSettings, Integer> existingDisciplineSettings = discKuerzelSettingsMap.get(kuerzel);
		if (existingDisciplineSettings == null) {
			discKuerzelSettingsMap.put(kuerzel, Map.entry(new DisciplineParticipantsSettings(discWithSettings), index));
		} else {
			if (existingDisciplineSettings.getValue() < 0) {
				return;
			} else {
				DisciplineParticipantsSettings settings = existingDisciplineSettings.getKey();
				if (participantSettingsFit(settings, discWithSettings)) {
					settings.getAgeClasses().addAll(discWithSettings.getAgeClasses());
					settings.getDisciplineIds().addAll(discWithSettings.getDisciplineIds());
				} else {
					discKuerzelSettingsMap.put(kuerzel, Map.entry(new DisciplineParticipantsSettings(null, null, 0, 0, null,  null), -1));
				}
			}
		}
	}

	/**
	 * Sorting, fill-fastest-heats and age class grouping must match exactly. Gender and team
	 * grouping only need to match when both sides mark them relevant. If only the new side does,
	 * its value is written into the existing settings and the flag is set, so this check can
	 * change existingSettings even when it later returns false; the caller then replaces that
	 * entry with a marker.
	 */
	private static boolean participantSettingsFit(DisciplineParticipantsSettings existingSettings, DisciplineParticipantsSettings newSettings) {
		DisciplineDistributionSettingsType settings1 = existingSettings.getSettings();
		DisciplineDistributionSettingsType settings2 = newSettings.getSettings();
		// sorting has to fit
		if (!settings1.getSorting().equals(settings2.getSorting())) {
			return false;
		}
		// gender group is relevant and assigned before or the new one is not relevant
		if (existingSettings.isGenderSortRelevant() && newSettings.isGenderSortRelevant()) {
			if (settings1.isGenderGroup() != settings2.isGenderGroup()) {
				return false;
			}
		} else if (newSettings.isGenderSortRelevant()) {
			settings1.setGenderGroup(settings2.isGenderGroup());
			existingSettings.setGenderSortRelevant(true);
		}
		// team group is relevant and assigned before or the new one is not relevant
		if (existingSettings.isTeamGroupRelevant() && newSettings.isTeamGroupRelevant()) {
			if (settings1.isTeamGroup() != settings2.isTeamGroup()) {
				return false;
			}
		} else if (newSettings.isTeamGroupRelevant()) {
			settings1.setTeamGroup(settings2.isTeamGroup());
			existingSettings.setTeamGroupRelevant(true);
		}
		if (settings1.isFillFastedHeats() != settings2.isFillFastedHeats()) {
			return false;
		}
		// age class group has to fit anyway
		if (settings1.isAgeClassGroup() != settings2.isAgeClassGroup()) {
			return false;
		}
		return true;
	}

	/**
	 * Two entries fit only when results per row, annotation, annotation options and special
	 * parameter values all agree. Objects.equals treats two null annotations or option values as
	 * equal.
	 */
	private static boolean settingsFit(DisciplineSettings existingSettings, DisciplineSettings newSettings) {
		// results per row
		if (Integer.compare(existingSettings.getDiscipline().getResultTableType().getResultsPerRow(), newSettings.getDiscipline().getResultTableType().getResultsPerRow()) != 0) {
			return false;
		}
		// the annotation has to be the same
		if (!Objects.equals(existingSettings.getAnnotation(), newSettings.getAnnotation())) {
			return false;
		}
		// same annotation options
		if (!Objects.equals(existingSettings.getAnnotationOptions(), newSettings.getAnnotationOptions())) {
			return false;
		}
		// same special params
		if (!compareSpecialParamValues(existingSettings.getSpecialParametersIdMap(), newSettings.getSpecialParametersIdMap())) {
			return false;
		}
		return true;
	}

	/**
	 * Walks only the existing map's parameters and looks each one up by id in the new map. A
	 * missing id, or values differing by more than 1e-11, fails the check, so 0.1+0.2 and 0.3
	 * count as equal. Each matched parameter takes over the new parameter's aggregator ids, so an
	 * accepted merge collects the aggregators of every merged discipline.
	 */
	private static boolean compareSpecialParamValues(Map<String, SpecialParameter> existingSpecialParametersIdMap, Map<String, SpecialParameter> newSpecialParametersIdMap) {
		for (SpecialParameter param1 : existingSpecialParametersIdMap.values()) {
			SpecialParameter param2 = newSpecialParametersIdMap.get(param1.getId());
			if (param2 == null) {
				return false;
			} else {
				if (Math.abs(param1.getValue() - param2.getValue()) > 1e-11) {
					return false;
				}
			}
			param1.getAssociatedAggregatorIds().addAll(param2.getAssociatedAggregatorIds());
		}
		return true;
	}

	/**
	 * Expects a map filled by mergeDiscIfPossible. It returns null when the map is empty or holds
	 * any conflict marker. Otherwise it returns the entries ordered by their stored index together
	 * with the given mode; for example, indices 3, 0, 5 give the order 0, 3, 5.
	 */
	public static <T extends LightDiscipline> AgeClassDisciplines<T> createdAggretatedDisciplines(Map<String, Entry<T, Integer>> discKuerzelSettingsMap, Wettkampf.WettkampfModusEnum mode) {
		AgeClassDisciplines<T> result = new AgeClassDisciplines<>();
		List<Entry<T, Integer>> disciplines = new ArrayList<>();
		for (Entry<T, Integer> item : discKuerzelSettingsMap.values()) {
			if (item.getValue() < 0) {
				return null;
			} else {
				disciplines.add(item);
			}
		}
		if (disciplines.isEmpty()) {
			return null;
		}
		disciplines.sort((a, b) -> Integer.compare(a.getValue(), b.getValue()));
		result.getDisciplines().addAll(disciplines.stream().map(d -> d.getKey()).toList());
		result.setMode(mode);
		return result;
	}

	/**
	 * For each mapping, reads the indexed parameter of its result aggregator, parses it and keeps
	 * mapping order. A null parameter list, or an index not below its size (e.g. index 2 with two
	 * parameters), raises INVALID_SPECIAL_PARAMETER_MAPPING.
	 */
	public static List<SpecialParameter> getValuesForSpecialParameters(List<SpecialParameterMapping> mappings, DataRetrievalPortType dr) throws ApException, APJRestException {
		List<SpecialParameter> result = new ArrayList<>();
		for (SpecialParameterMapping m : mappings) {
			ResultAggregatorInstanceType resultAggregatorInfo = dr.getResultAggregator(m.getAssociatedAggregatorId());
			List<String> parameters = resultAggregatorInfo.getParameters();
			int parameterIndex = m.getParameterIndex();
			if (parameters == null || parameters.size() <= parameterIndex) {
				throw new APJRestException(KnownWebClientExceptions.INVALID_SPECIAL_PARAMETER_MAPPING);
			}
			result.add(new SpecialParameter(m, resolveParameter(parameters.get(parameterIndex))));
		}
		return result;
	}

	/**
	 * Parses with Double.valueOf. A non-numeric string raises NumberFormatException, which is
	 * rethrown unchanged to the caller.
	 */
	private static double resolveParameter(String parameterExpression) {
		try {
			return Double.valueOf(parameterExpression);
		} catch (NumberFormatException e) {
			throw e;
		}

	}

}
