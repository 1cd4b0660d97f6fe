package de.daltalix.junior.resultaggregators;

import de.daltalix.junior.persistence.core.ApTransactionInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

/**
 * An object that stores a cached result and can check if it has been created in a write transaction.
 *
 * @param <T>
 *            Type of the chached object
 */
public class CacheObject<T> {

	private T cachedResult = null;
	private ApTransactionInfo cacheContextTransaction = null;
	private boolean allowWriteTransaction;

	/**
	 * Initialize an object cache object.
	 * 
	 * @param allowWriteTransaction
	 *            <code>true</code>: Allow cached objects also for update transactions. Otherwise false.
	 */
	public CacheObject(boolean allowWriteTransaction) {
		this.allowWriteTransaction = allowWriteTransaction;
	}

	/**
	 * Get the cached object if available.
	 * 
	 * @return the cached object or <code>null<code> if not cached or cached in a different transaction
	 * @throws PersistenceException
	 *             error in persistence layer.
	 */
	public T getCachedObject() throws PersistenceException {
		if (cacheContextTransaction == null) {
			return null;
		}
		// A cached value is returned only inside the same transaction it was stored in. A new
		// transaction always misses.
		if (!cacheContextTransaction.equals(getCachableTransaction())) {
			return null;
		} else {
			return cachedResult;
		}
	}

	/**
	 * Set the object to cache.
	 * 
	 * @param objectToCache
	 *            cache the context
	 * @throws PersistenceException
	 *             error in persistence layer.
	 */
	public void setCache(T objectToCache) throws PersistenceException {
		// When caching is not allowed, the stored context is null, so later calls to
		// getCachedObject return null.
		cacheContextTransaction = getCachableTransaction();
		if (cacheContextTransaction == null) {
			// Caching not allowed.
			cachedResult = null;
		} else {
			cachedResult = objectToCache;
		}
	}

	
	/**
	 * Inalidate the current cache.
	 */
	public void invalidate() {
		cachedResult = null;
		cacheContextTransaction = null;
	}
	
	/**
	 * Gets the transaction to cache. Returns <code>null</code> if not existent or not cacheable.
	 * 
	 * @return the transaction in which the result should be cached.
	 * @throws PersistenceException
	 */
	private ApTransactionInfo getCachableTransaction() throws PersistenceException {
		ApTransactionInfo ct =  PersistenceProviderImpl.getInstance().getTransactionInfo();
		// Read-only transactions are always cacheable. Write transactions are cacheable only if
		// allowWriteTransaction was set.
		if(!allowWriteTransaction && !ct.isReadonly()){
			return null;
		}
		return ct;
	}
}
