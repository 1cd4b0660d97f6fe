/*
 * Orders athletes by their first bib number and puts athletes without a bib last. It falls back to
 * the inherited name order when the bibs are equal or both athletes lack one.
 */
package de.daltalix.webclient.rest.services.helper;

import de.daltalix.daltalix.junior.AthleteType;

import java.util.List;

public class BibAthleteSorter extends AthleteSorter {
	@Override
	public int compare(AthleteType c1, AthleteType c2) {
		List<Integer> bib1 = c1.getBib();
		List<Integer> bib2 = c2.getBib();
		if (bib1.isEmpty()) {
			if (bib2.isEmpty()) {
				return super.compare(c1, c2);
			} else {
				return 1;
			}
		} else {
			if (bib2.isEmpty()) {
				return -1;
			}
		}
		int result = bib1.get(0).compareTo(bib2.get(0));
		if (result==0) {
			return super.compare(c1, c2);
		}
		return result;
	}

}
