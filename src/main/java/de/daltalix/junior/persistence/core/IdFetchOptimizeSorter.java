/*
 * Orders JPA managed types so that the preferred entity classes come first, in their list order,
 * and every other type follows sorted by class name. The comparator reads only each type's Java
 * class, so it keeps no state between calls.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.cup.Cup;

import jakarta.persistence.metamodel.ManagedType;

import java.util.Comparator;
import java.util.List;

/**
 * Sortiert die Entity-Typen für die Suche nach dem Besitzer einer ID (checkIfObjectSupportsUIInfo): die Typen, die
 * meist UiInfos tragen, zuerst, die übrigen nach Namen.
 */
public class IdFetchOptimizeSorter implements Comparator<ManagedType<?>> {
	private static final List<Class<?>> PREFERRED = List.of(Competition.class, Disciplin.class, AgeClass.class,
			Team.class, Athlete.class, ResultAggregator.class, Cup.class);

	@Override
	public int compare(ManagedType<?> o1, ManagedType<?> o2) {
		int rank1 = rank(o1.getJavaType());
		int rank2 = rank(o2.getJavaType());
		if (rank1 != rank2) {
			return Integer.compare(rank1, rank2);
		}
		// When the ranks are equal, the binary class name decides, so unlisted types end up
		// alphabetical by package and then simple name.
		return o1.getJavaType().getName().compareTo(o2.getJavaType().getName());
	}

	private static int rank(Class<?> clazz) {
		int index = PREFERRED.indexOf(clazz);
		// A class not in the list gets a rank equal to the list size (7), which puts it after
		// every preferred class; for example, Team ranks 3 and any unlisted entity ranks 7.
		return index < 0 ? PREFERRED.size() : index;
	}
}
