/*
 * Carries only the read-only flag fixed at construction; isReadonly returns it unchanged, with no
 * lock or other behaviour.
 */
package de.daltalix.junior.persistence.core;

/**
 * Platzhalter für die Sperre einer Thread-Transaktion.
 */
public class DummyClientTransaction implements ClientTransaction {
	private final boolean readonly;

	public DummyClientTransaction(boolean readonly) {
		this.readonly = readonly;
	}

	@Override
	public boolean isReadonly() {
		return readonly;
	}
}
