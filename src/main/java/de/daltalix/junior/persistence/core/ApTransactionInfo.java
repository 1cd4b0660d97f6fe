package de.daltalix.junior.persistence.core;

/**
 * Information about the transaction of the current thread. equals() means "same transaction".
 */
public interface ApTransactionInfo {
	boolean isReadonly();
}
