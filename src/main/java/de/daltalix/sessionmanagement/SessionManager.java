package de.daltalix.sessionmanagement;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class manages the transactions.
 * 
 * It stores opened Transactions and offers methods 
 * to retain and close already opened transactions by
 * the session id.
 * 
 * All methods are thread-safe and can be used within
 * web-services. 
 */
public class SessionManager {
	/**
	 * The key used by filters to detect a transaction. The session 
	 * data can be accessed by that id.
	 */
	public static final String SESSIONKEY_TRANSACTION = "Transaction";

	/**
	 * Stores the sessions currently in use by unique id. The list is thread safe.
	 */
	private Map<Long, ApjSession> sessionMap = new ConcurrentHashMap<Long, ApjSession>();

	/**
	 * Stores the relationship between a thread and a transaction. The list is thread safe.
	 */
	private Map<Long, Long> threadMap = new ConcurrentHashMap<Long, Long>();

	/**
	 * The random source used for choosing the numbers for sessions and transactions.
	 */
	private final SecureRandom random = new SecureRandom();

	/**
	 * The general and the transaction instance are separate objects, each with its own sessionMap
	 * and threadMap. A session created through one is invisible to the other.
	 */
	private static SessionManager sessionManager = new SessionManager();
	
	private static TransactionSessionManager transactionManager = new TransactionSessionManager();

	/**
	 * Constructor.
	 */
	protected SessionManager() {
	}
	
	/**
	 * @return the instance for managing general sessions.
	 */
	public static SessionManager getSessionInstance() {
		return sessionManager;
	}

	/**
	 * @return the instance for managing transaction related sessions
	 */
	public static TransactionSessionManager getTransactionInstance() {
		return transactionManager;
	}
	
	/**
	 * Creates a new session and assigns it to the current thread. Please make sure that the thread will be unassigned at 
	 * completion of the thread.  
	 * 
	 * @return The newly created session.
	 */
	public ApjSession createSession() {
		// The monitor of threadMap guards both maps together. Each map alone is concurrent, but
		// the check-then-put of a new id and the thread lookup followed by the session lookup must
		// be atomic as a pair.
		ApjSession newSession;
		
		/* we have to synchronize all actions to ensure the program does not
		 * deliver the same session twice. */
		synchronized (threadMap) {
			/*
			 * Create new index.
			 */
			long candidate;
			// Random 64-bit ids are drawn until one is unused. Any value, including zero and
			// negatives, can be chosen.
			do {
				candidate = random.nextLong();
			} while (sessionMap.containsKey(candidate));
			final long newId = candidate;

			newSession = new ApjSession(newId);

			// Put the session in the map for further retrieves.
			sessionMap.put(newId, newSession);
			
			// Attach the session to the current thread.
			attachToThread(newId);
		}
		
		return newSession;
	}
	
	/**
	 * Attaches the session to the current thread.
	 */
	private void attachToThread(Long id) {
		Thread currentThread = Thread.currentThread();
		// A thread maps to at most one session; attaching replaces any earlier mapping of this
		// thread.
		threadMap.put(currentThread.threadId(), id);
	}
	
	/**
	 * Gets the transaction by the id and assigns the session to the current thread. 
	 * This method should only be used for connecting with a thread not created by this class.
	 * 
	 * @param id The id of the session.
	 * @return The session. If null, it does not exist.
	 */
	public ApjSession assignSession(Long id) {
		ApjSession apjSession;
		synchronized (threadMap) {
			// An unknown id leaves the thread's existing mapping untouched and returns null.
			apjSession = sessionMap.get(id);

			if(apjSession != null) {
				// Attach the session to the current thread.
				attachToThread(id);
			}
		}
		return apjSession;
	}
	
	/**
	 * Gets the current session attached to the thread.
	 * 
	 * @return The session, or null if this thread was not attached to any session.
	 */
	public ApjSession getCurrentThreadSession() {
		synchronized (threadMap) {
			Long key = getCurrentThreadsTransactionID();
			if (key == null)
				return null;
			return sessionMap.get(key);
		}
	}
	
	/**
	 * Disconnects the current thread with the session. This method should only be used 
	 * by threads not created by this class.
	 * 
	 */
	public void unassignSession(){
		unassignSession(Thread.currentThread().threadId());
	}

	/**
	 * Disconnects the thread from the session.
	 * 
	 * @param threadID The id of the thread.
	 */
	protected void unassignSession(long threadID) {
		// Only the thread mapping is dropped; the session stays in sessionMap until removeSession
		// is called.
		synchronized (threadMap) {
			threadMap.remove(threadID);
		}
	}

	/**
	 * Gets the ID of the session attached to the thread. 
	 * 
	 * @return The transaction ID, or null if it is not attached to any.
	 */
	protected Long getCurrentThreadsTransactionID() {
		synchronized (threadMap) {
			// Looks up this thread in the relation map.
			Long key = threadMap.get(Thread.currentThread().threadId());
			return key;
		}
	}

	/**
	 * Removes the session from the session map, but does not remove from the thread map.
	 * 
	 * @param key The key of the session to remove.
	 */
	protected ApjSession removeSession(Long key) {
		// Returns null when the key is unknown; threads still mapped to this id will then find no
		// session.
		synchronized (threadMap) {
			ApjSession removed = sessionMap.remove(key);
			return removed;
		}
	}
}
