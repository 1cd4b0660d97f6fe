package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.BibRankType;

import java.util.Comparator;

/**
 * Sortiert Startnummern-Platzierungen aufsteigend nach Platz, bei gleichem Platz nach Startnummer.
 */
public class BibRankComparator implements Comparator<BibRankType> {

	@Override
	public int compare(BibRankType o1, BibRankType o2) {
		int result = Integer.compare(o1.getRank(), o2.getRank());
		if (result == 0) {
			result = o1.getAssignedBib().compareTo(o2.getAssignedBib());
		}
		return result;
	}
}
