/*
 * Orders lists by size in ascending order, so an empty list comes before a list of three, whatever
 * their element type.
 */
package de.daltalix.junior.disciplinsetup.comparators;

import java.util.Comparator;
import java.util.List;

/**
 * Ordnet Listen aufsteigend nach ihrer Größe.
 */
public class ListCardinalityComp implements Comparator<List<?>> {

	@Override
	public int compare(List<?> o1, List<?> o2) {
		return Integer.compare(o1.size(), o2.size());
	}
}
