/*
 * Copies an id collection into its SOAP form: the id and the name, then every aggregator id and
 * every special-order id as SOAP ids, each in the collection's iteration order.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.daltalix.junior.AggregatorCollectionType;
import de.daltalix.junior.persistence.ID;

public class UiRetrievalIntermediateLayer {

	public static AggregatorCollectionType getAggCollectionFromIdCollection(AbstractIdCollection idCollection) {
		AggregatorCollectionType result = new AggregatorCollectionType();
		result.setId(idCollection.getId().getSoapId());
		result.setName(idCollection.getName());
		for (ID id : idCollection.getIds()) {
			result.getAggIds().add(id.getSoapId());
		}
		for (ID id : idCollection.getOrderIds()) {
			result.getSpecialOrderIndices().add(id.getSoapId());
		}
		return result;
	}
}
