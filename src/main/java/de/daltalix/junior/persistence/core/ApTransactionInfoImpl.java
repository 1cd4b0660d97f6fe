/*
 * Describes the current transaction through the entity manager that runs it.
 */
package de.daltalix.junior.persistence.core;

import jakarta.persistence.EntityManager;

/**
 * Identifies a transaction by its entity manager (one entity manager per transaction).
 */
public class ApTransactionInfoImpl implements ApTransactionInfo {
	private final EntityManager entityManager;

	public ApTransactionInfoImpl(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	@Override
	public boolean isReadonly() {
		// Read-only status is derived from the rollback-only flag, so a transaction marked for
		// rollback counts as read-only.
		return entityManager.getTransaction().getRollbackOnly();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses entity manager identity rather than equals, which matches the
		// identityHashCode used in hashCode.
		return obj instanceof ApTransactionInfoImpl && ((ApTransactionInfoImpl) obj).entityManager == entityManager;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(entityManager);
	}
}
