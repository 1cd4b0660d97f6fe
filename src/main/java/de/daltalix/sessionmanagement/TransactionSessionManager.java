package de.daltalix.sessionmanagement;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lock order is always the monitor of transactionMap first and then threadMap inside the
 * superclass. Taking them the other way round elsewhere could deadlock.
 */
public class TransactionSessionManager extends SessionManager {
	/**
	 * For each transaction id, this holds the ids of the threads currently working on it. An entry
	 * is removed once its set becomes empty.
	 */
	private Map<Long, Set<Long> > transactionMap = new ConcurrentHashMap<Long, Set<Long> >();
	
	/**
	 * This holds the ids of transactions whose closer is waiting; it is only read and written
	 * while holding transactionMap.
	 */
	private Set<Long> closing = new HashSet<>();
	
	/**
	 * Constructor.
	 */
	protected TransactionSessionManager() {
		super();
	}
	
	@Override
	public ApjSession createSession() {
		synchronized (transactionMap) {
			ApjSession session = super.createSession();
			
			return session;
		}
	}
	
	@Override
	public ApjSession assignSession(Long id) {
		synchronized (transactionMap) {
			// Forbid reconnecting if the transaction is closing.
			if (closing.contains(id))
				return null;
			ApjSession assignedTransaction = super.assignSession(id);
			
			if(assignedTransaction == null) {
				// The lookup failed, so the thread is also detached from any session it held
				// before, rather than keeping a stale one.
				super.unassignSession();
			}else {
				Set<Long> threadSet = transactionMap.get(id);
				if(threadSet == null) {
					threadSet = new HashSet<Long>();
				}
				// The set may be new, so it is put back into the map each time.
				threadSet.add(Thread.currentThread().threadId());
				transactionMap.put(id, threadSet);
			}
			
			return assignedTransaction;
		}
	}
	
	/**
	 * Searches the current transaction belonging to the current thread and
	 * removes this transaction.
	 * 
	 * @param killAll if true, all threads are detached from the transaction and waiting threads are notified.
	 * If false, only the current thread is detached from the transaction. To close the transaction, please call 
	 * {@linkplain #checkOutstandingThreadOperationsAndClose(boolean)}.
	 */
	public void releaseTransactionMonitor(boolean killAll) {
		synchronized (transactionMap) {
			Long currentThreadsTransactionID = getCurrentThreadsTransactionID();
			if(currentThreadsTransactionID == null) return;
			if(killAll) {
				Set<Long> threadSet = transactionMap.remove(currentThreadsTransactionID);
				
				// Disconnects all threads from the transactions.
				if(threadSet != null) {
					for(Long threadID:threadSet) {
						super.unassignSession(threadID);
					}
				}
				
				// Notify that now the session and all its outstanding tasks should rollback. 
				transactionMap.notifyAll();
			}else {
				// Removes this thread from the transaction map.
				Set<Long> threadSet = transactionMap.get(currentThreadsTransactionID);
				
				if(threadSet != null) {
					threadSet.remove(Thread.currentThread().threadId());
					
					if(threadSet.isEmpty()) {
						transactionMap.remove(currentThreadsTransactionID);
					}
					// At one remaining thread, that thread may be the closer waiting for the
					// others, so it is woken to re-check.
					if(threadSet.size() <= 1) {
						transactionMap.notifyAll();
					}
				}
				// Detaches this thread from the transaction.
				super.unassignSession();
			}
		}
	}
	
	/**
	 * Checks if there are still working threads on the transaction hold in the current thread. If true it throws an exception
	 * or waits until all operations are finished (depending on the waitForOutstandingOperations flag).
	 * 
	 * @param waitForOutstandingOperations if true, the thread will be locked until all outstanding operations are finished.
	 * if false, an exception will be thrown if there are still outstanding operations.
	 * @return the removed session, or null if the current thread is not attached to a transaction.
	 * @throws TransactionHasOutstandingWorkException if there are still outstanding operations on the transaction of the current thread, and waitForOutstandingOperations is false.
	 */
	public ApjSession checkOutstandingThreadOperationsAndClose(boolean waitForOutstandingOperations) 
			throws TransactionHasOutstandingWorkException {
		synchronized (transactionMap) {
			Long currentThreadsTransactionID = getCurrentThreadsTransactionID();
			
			if(currentThreadsTransactionID == null) 
				// The transaction has never been started --> no problem.
				return null;
			
			// The wait releases the monitor of transactionMap, and every pass re-reads the thread
			// set. Wake-ups from other transactions or spurious wake-ups just loop again.
			do {
				Set<Long> threadSet = transactionMap.get(currentThreadsTransactionID);
				if(( // Transaction does not exist.
						// --> do not throw an exception 
						threadSet == null
						)
						|| ( // Transaction exists but there is no other thread.
							threadSet.isEmpty()
						)
						|| ( // Transaction exists but the only thread which works on it is this thread. 
							// --> So we can safely terminate our transaction - there are no other threads.
								threadSet.size() == 1 
								&&
								threadSet.contains(Thread.currentThread().threadId())
						)
					){
					// We may safely close the transaction.
					return removeSession(currentThreadsTransactionID);
				}else if(!waitForOutstandingOperations) {
					// We wish to know immediately that there are still threads on our transactions.
					// We just throw an exception.
					throw new TransactionHasOutstandingWorkException();
				}
				
				// We have to wait until all other threads have committed/rolled back.
				closing.add(currentThreadsTransactionID);
				System.out.println("Waiting for outstanding tasks to rollback...");
				try {
					transactionMap.wait();
				} catch (InterruptedException e) {
					// Do nothing, and retry.
				}
			}while(waitForOutstandingOperations);
			// Not reached, since the loop only ends by return or exception; required by the compiler.
			return removeSession(currentThreadsTransactionID);
		}
	}
}
