/*
 * Holds one shared template instance per result aggregator, keyed by a fixed ID, and fills this
 * registry once when the class is initialized. Lookups by ID return the registered instance
 * itself, while the listing returns a fresh set over the same instances.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.ID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class stores all existing templates for result aggregators.
 * Register them in the static block of the class.
 * 
 * 
 */
public class TemplateAggregatorStore {
	/**
	 * Keys rely on ID's equals and hashCode; the map is written only during static initialization.
	 */
	private static Map<ID, AbstractResultAggregator> templateAggregators;
	
	static {
		// Each template gets a fixed ID that must stay unique; a repeated ID makes registration
		// throw, which aborts class initialization so that no aggregator can be looked up.
		templateAggregators = new HashMap<ID, AbstractResultAggregator>();
		registerTemplateAggregator(new ResAggToTeam(new ID(101L)));
		registerTemplateAggregator(new ResAggBestNAttempts(new ID(102L)));
		registerTemplateAggregator(new ResAggToRank(new ID(103L)));
		registerTemplateAggregator(new ResAggSumRow(new ID(104L)));
		registerTemplateAggregator(new ResAggRankToPenaltyTime(new ID(105L)));
		registerTemplateAggregator(new ResAggFirstLastN(new ID(106L)));
		registerTemplateAggregator(new ResAggRankToPenaltyTimeEx(new ID(107L)));
		registerTemplateAggregator(new ResAggTeamToAthletes(new ID(108L)));
		registerTemplateAggregator(new ResAggFilterGender(new ID(109L)));
		registerTemplateAggregator(new ResAggFilterAge(new ID(110L)));
		registerTemplateAggregator(new ResAggRankToPenaltyTimeDlv(new ID(111L)));
		registerTemplateAggregator(new ResAggResultToWaldenbuchPoints(new ID(112L)));
		registerTemplateAggregator(new ResAggRankToPenaltyTimeDlvExtended(new ID(113L)));
		registerTemplateAggregator(new ResAggLinearScaling(new ID(114L)));
		registerTemplateAggregator(new ResAggBestLtNAttempts(new ID(115L)));
		registerTemplateAggregator(new ResAggIntermediateRanking(new ID(116L)));
		registerTemplateAggregator(new ResAggCountValidRow(new ID(117L)));
		registerTemplateAggregator(new ResAggFilterAgeClass(new ID(118L)));
		registerTemplateAggregator(new ResAggFilterAgeRange(new ID(119L)));
		registerTemplateAggregator(new ResAggAthleteToAgeLabel(new ID(120L)));
		registerTemplateAggregator(new ResAggBonusTime(new ID(121L)));
		registerTemplateAggregator(new ResAggPenaltyTime(new ID(122L)));
		registerTemplateAggregator(new ResAggToExtRank(new ID(123L)));
		registerTemplateAggregator(new ResAggBestLtNWithInfo(new ID(124L)));
		registerTemplateAggregator(new ResAggSumRowInfoAware(new ID(125L)));
		registerTemplateAggregator(new ResAggDLONationalPoints(new ID(126L)));
		registerTemplateAggregator(new ResAggCompletedOnly(new ID(127L)));
		registerTemplateAggregator(new ResAggAvgRow(new ID(128L)));
		registerTemplateAggregator(new ResAggToRankDisq(new ID(129L)));
	}
	
	/**
	 * Returns null for an ID that has no registered template.
	 */
	public static AbstractResultAggregator getTemplateAggregator(ID templateId){
		return templateAggregators.get(templateId);
	}
	
	/**
	 * Copies into a new HashSet, so changing the returned set leaves the registry untouched,
	 * though the aggregators in it are the shared templates.
	 */
	public static Set<AbstractResultAggregator> getRegisteredTemplateAggregators() {
		Set<AbstractResultAggregator> result = new HashSet<AbstractResultAggregator>();
		result.addAll(templateAggregators.values());
		return result;
	}
	
	/**
	 * Rejects a duplicate ID before storing, so an earlier template is never silently replaced.
	 */
	private static void registerTemplateAggregator(AbstractResultAggregator resAggregator) throws IdAlreadyExistsException {
		if(templateAggregators.containsKey(resAggregator.getId())) {
			throw new IdAlreadyExistsException();
		}
		templateAggregators.put(resAggregator.getId(), resAggregator);
	}

}
