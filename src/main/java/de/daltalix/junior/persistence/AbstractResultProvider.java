package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.resultaggregators.CacheObject;

import jakarta.persistence.Transient;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The {@link AbstractResultProvider} implements the mechanism to implement the
 * {@link ResultProvider} interface for a datbase object implementing the
 * interface. For this reason, {@link ApjDataBaseObject} itself is not enough
 * since the DB datastructure is fixed and an implemented relationship cannot
 * reference all known objects implementing {@link ResultProvider}. <br>
 * For normal use cases subclasses should be used instead of using this class
 * directly!
 */
public abstract class AbstractResultProvider implements ResultProvider,
		ApjDataBaseObject {

	AbstractResultProvider() {
	}

	/**
	 * Transient for both JPA and JAXB, so every loaded or unmarshalled instance begins with a new
	 * cache that is never stored.
	 */
	@XmlTransient
	@Transient
	private CacheObject<ResultTable> cache = new CacheObject<ResultTable>(false);

	protected CacheObject<ResultTable> getResultCache() {
		return cache;
	}

	@XmlTransient
	@Transient
	private CacheObject<AggregatorInterface> interfaceCache = new CacheObject<AggregatorInterface>(
			true);

	protected CacheObject<AggregatorInterface> getInputTableFormatCache() {
		return interfaceCache;
	}

	// TODO performance test!
	public void invalidateInputTableFormatCacheTree()
			throws PersistenceException {
		// This cache is cleared first, then every directly connected downstream aggregator whose
		// cache holds an object is cleared recursively. An aggregator with nothing cached is not
		// descended into, so its own downstream nodes are left untouched.
		interfaceCache.invalidate();
		Set<ResultAggregator> connectedResAggOutputs = PersistenceProviderImpl
				.getInstance().getConnectedResAggOutputs(this);
		for (ResultAggregator node : connectedResAggOutputs) {
			if (node.getInputTableFormatCache().getCachedObject() != null) {
				node.invalidateInputTableFormatCacheTree();
			}
		}
	}

	@Override
	public List<AggregatorTreeNodeType> getConnectedAggregatorTree()
			throws ApjRuntimeException {
		List<AggregatorTreeNodeType> result = new ArrayList<AggregatorTreeNodeType>();
		// The transaction is rolled back on success and on failure alike; it exists only so
		// lazy-loaded data can be read while the tree is built.
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			// do DB query in a transaction since we possible need to
			// lazy-init the dataSets
			Set<ResultAggregator> connectedResAggOutputs = PersistenceProviderImpl
					.getInstance().getConnectedResAggOutputs(this);
			List<ResultAggregator> connectedResAggOutputsList = new ArrayList<ResultAggregator>(
					connectedResAggOutputs);
			// Sorting gives the nodes a stable order between calls, which requires
			// ResultAggregator to be Comparable.
			Collections.sort(connectedResAggOutputsList);
			for (ResultAggregator resAgg : connectedResAggOutputsList) {
				AggregatorTreeNodeType node = new AggregatorTreeNodeType();
				node.setID(resAgg.getId().getSoapId());
				node.setAggregatorInfo(resAgg.getInfoSoapType());
				// get all sub trees inside the transaction, too
				node.getOutputConnections().addAll(
						resAgg.getConnectedAggregatorTree());
				result.add(node);
			}

			PersistenceProviderImpl.getInstance().rollbackTransaction();

			return result;
		} catch (Exception e) {
			// Any failure, including one in a subtree, is wrapped in ApjRuntimeException after the
			// rollback.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}


	@Override
	public boolean equals(Object obj) {
		// A boxed Integer or Long is compared with the raw id through the number's own equals, so
		// it matches only when its box type equals the type of the id.
		if (obj instanceof Integer || obj instanceof Long) {
			return obj.equals(getId().getId());
		} else if (obj instanceof AbstractResultProvider) {
			return getId().equals(((AbstractResultProvider) obj).getId());
		}
		return false;
	}

}
