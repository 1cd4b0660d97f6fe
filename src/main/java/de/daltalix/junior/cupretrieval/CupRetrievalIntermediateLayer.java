/*
 * Picks from the custom columns of a cup those whose type is in the requested set, loading all of
 * them through the persistence provider singleton.
 */
package de.daltalix.junior.cupretrieval;

import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CustomCupColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CupRetrievalIntermediateLayer {

	public static List<CustomCupColumn> getCustomCupColumns(Set<CupItemType> types, Cup cup) throws PersistenceException {
		List<CustomCupColumn> result = new ArrayList<CustomCupColumn>();
		for (CustomCupColumn col : PersistenceProviderImpl.getInstance().getDatabaseObjects(CustomCupColumn.class, cup, false)) {
			// Columns keep the order returned by the provider; an empty types set yields an empty
			// list.
			if (types.contains(col.getType())) {
				result.add(col);
			}
		}
		return result;
	}
}
