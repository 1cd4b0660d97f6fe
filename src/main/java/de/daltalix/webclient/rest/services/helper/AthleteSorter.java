/*
 * Orders athletes by surname, then by given name, ignoring case. A null name part counts as an
 * empty string, so it sorts before any non-empty one.
 */
package de.daltalix.webclient.rest.services.helper;

import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;

import java.util.Comparator;

public class AthleteSorter implements Comparator<AthleteType> {
	@Override
	public int compare(AthleteType c1, AthleteType c2) {
    	AthleteNameType name = c1.getName();
    	AthleteNameType othName = c2.getName();
    	// Lowercasing changes the result: "Zahn" precedes "berg" by raw character codes, but
    	// "berg" precedes "zahn" here.
    	int comp = getSafeName(name.getSurName()).toLowerCase().compareTo(getSafeName(othName.getSurName()).toLowerCase());
    	if (comp==0) {
    		comp = getSafeName(name.getGivenName()).toLowerCase().compareTo(getSafeName(othName.getGivenName()).toLowerCase());
    	}
    	return comp;
	}

	private String getSafeName(String name) {
		if (name==null) 
			return "";
		return name;
	}

}
