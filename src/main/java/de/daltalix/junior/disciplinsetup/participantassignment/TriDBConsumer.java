/*
 * A three-argument callback whose apply may throw PersistenceException, unlike the
 * java.util.function consumers.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.junior.persistence.core.PersistenceException;

@FunctionalInterface
public interface TriDBConsumer<A, B, C> {

	void apply(A a, B b, C c) throws PersistenceException;
}
