package de.daltalix.junior.persistence.core;

/**
 * Inhaber einer Sperre im TransactionLock.
 */
public interface ClientTransaction {
	boolean isReadonly();
}
