package de.daltalix.sessionmanagement;

/**
 * Es arbeiten noch andere Threads in der Transaktion der Session.
 */
public class TransactionHasOutstandingWorkException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransactionHasOutstandingWorkException() {
		super("Transaction has outstanding work of other threads");
	}
}
