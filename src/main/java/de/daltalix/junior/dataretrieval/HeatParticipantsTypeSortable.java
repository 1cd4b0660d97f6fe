package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.HeatParticipantsType;

/**
 * A heat of a start list that sorts by its heat number.
 */
public class HeatParticipantsTypeSortable extends HeatParticipantsType implements Comparable<HeatParticipantsTypeSortable> {

	@Override
	public int compareTo(HeatParticipantsTypeSortable o) {
		return Integer.compare(getHeatNo(), o.getHeatNo());
	}
}
