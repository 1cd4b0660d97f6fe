/*
 * Orders database objects by name in natural String order through one shared stateless instance.
 */
package de.daltalix.junior.cup.tools;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;

import java.util.Comparator;

/**
 * Sortiert Datenbankobjekte nach ihrem Namen.
 */
public class SortByNameComparator implements Comparator<ApjDataBaseObject> {

	private static final SortByNameComparator INSTANCE = new SortByNameComparator();

	private SortByNameComparator() {
	}

	public static SortByNameComparator getInstance() {
		return INSTANCE;
	}

	@Override
	public int compare(ApjDataBaseObject o1, ApjDataBaseObject o2) {
		// String order compares by UTF-16 code unit, so "Zeta" sorts before "alpha".
		return o1.getName().compareTo(o2.getName());
	}
}
