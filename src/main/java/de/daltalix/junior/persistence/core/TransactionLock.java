/*
 * Coordinates two layers of locking around one shared read/write lock: a per-thread lock in shared
 * or exclusive mode, and a client-transaction lock that can outlive the calling thread. Each
 * request takes a slot in a bounded waiting map, acquires the thread lock, then waits on that
 * map's monitor until the client-lock condition holds or the timeout runs out. getLock keeps the
 * thread lock until unlock(Thread) is called. getClientLock records the client lock on success and
 * releases the thread lock at once; unlock(ClientTransaction) later frees the client lock and
 * wakes waiters.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.exceptions.KnownExceptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public class TransactionLock {
    private MyReadWriteLock lock = new MyReadWriteLock();
    /**
     * Thread id mapped to the mode it holds: true for the write lock, false for the read lock; no
     * entry means the thread holds nothing here.
     */
    private Map<Long, Boolean> hasThreadLock = new ConcurrentHashMap<>();
    /**
     * Client transactions currently holding a client lock, mapped to whether it was granted
     * exclusive.
     */
    private Map<ClientTransaction, Boolean> hasClientLock = Collections.synchronizedMap(new HashMap<>());
    private Map<ClientTransaction, Thread> waitForClientLock = Collections.synchronizedMap(new HashMap<>());
    /**
     * Mode of the most recently granted client lock; any unlock(ClientTransaction) resets it to
     * false.
     */
    private Boolean clientExclusive = false;

    private static final Integer MAX_THREADS_WAITING = 5;

    public void getLock(Integer timeOutSec, boolean exclusive) throws PersistenceException {
        acquireClientLock(timeOutSec, exclusive, new DummyClientTransaction(!exclusive), false);
    }

    private void acquireLock(Integer timeOutSec, boolean exclusive) throws PersistenceException {
        long threadId = Thread.currentThread().threadId();
        // A thread may hold only one lock through this object at a time; a second request throws
        // instead of nesting.
        if (hasThreadLock.get(threadId) != null)
            throw new IllegalStateException("Lock already obtained");
        long startDate = TimeOutObject.getCurTimeInMs();
        Lock curLock = exclusive ? lock.writeLock() : lock.readLock();
        while(true) {
            try {
                // Remaining budget, e.g. timeOutSec 3 with 1200 ms elapsed leaves 1800 ms; it is
                // recomputed on each pass, so a retry after an interrupt only uses the time left.
                long timeToWait = timeOutSec * 1000 - (TimeOutObject.getCurTimeInMs() - startDate);
                if (!curLock.tryLock(timeToWait, TimeUnit.MILLISECONDS))
                    throw new PersistenceException(KnownExceptions.CLIENT_LOCK_TIMEOUT);
                break;
            } catch (InterruptedException e) {
                // nop
            }
        }
        hasThreadLock.put(threadId, exclusive);
    }

    public void unlock(Thread thread) {
        Boolean locked = hasThreadLock.get(thread.threadId());
        if (locked == null)
            throw new IllegalStateException("Cannot unlock a not locked session");
        // The mode is read before the entry is removed, so the matching half of the read/write
        // lock is released.
        MyReadWriteLock.MyLock curLock = locked ? lock.writeLock() : lock.readLock();
        hasThreadLock.remove(thread.threadId());
        curLock.unlock(thread);
    }

    // the client lock is held until unlock(ClientTransaction); the thread lock is released again
    public void getClientLock(Integer timeOutSec, boolean exclusive, ClientTransaction clientTransaction)
            throws PersistenceException {
        acquireClientLock(timeOutSec, exclusive, clientTransaction, true);
    }

    private void acquireClientLock(Integer timeOutSec, boolean exclusive, ClientTransaction cleintTransaction,
                                   boolean unlockThread)
            throws PersistenceException {
        // At most five requests may wait at once; the sixth fails immediately instead of queueing.
        if (waitForClientLock.size() >= MAX_THREADS_WAITING)
            throw new RuntimeException("Clientlock aquisition failed. Queue is full. Try again later.");
        waitForClientLock.put(cleintTransaction, Thread.currentThread());
        try {
            long startDate = TimeOutObject.getCurTimeInMs();
            acquireLock(timeOutSec, exclusive);
            try {
                synchronized (waitForClientLock) {
                    while (!clientLockCondition(exclusive)) {
                        try {
                            // After each wake-up the time left decides: with time remaining the
                            // loop re-checks the condition, otherwise one last check either breaks
                            // out or fails with a timeout.
                            long timeToWait = timeOutSec * 1000 - (TimeOutObject.getCurTimeInMs() - startDate);
                            if (timeToWait > 0) {
                                waitForClientLock.wait(timeToWait);
                            }
                            timeToWait = timeOutSec * 1000 - (TimeOutObject.getCurTimeInMs() - startDate);
                            if (timeToWait > 0) // time left: check the condition again
                                continue;
                            if (!clientLockCondition(exclusive)) {
                                // Only the getLock path releases the thread lock here; for client
                                // locks the finally below does it.
                                if (!unlockThread)
                                    unlock(Thread.currentThread());
                                throw new PersistenceException(KnownExceptions.CLIENT_LOCK_TIMEOUT);
                            }
                            break;
                        } catch (InterruptedException e) {
                            // nop
                        }
                    }
                }
                // Only client-lock requests are recorded; getLock leaves hasClientLock untouched
                // and keeps holding the thread lock.
                if (unlockThread) {
                    hasClientLock.put(cleintTransaction, exclusive);
                    this.clientExclusive = exclusive;
                }
            } finally {
                if (unlockThread) {
                    waitForClientLock.remove(cleintTransaction);
                    unlock(Thread.currentThread());
                }
            }
        } finally {
            // Runs on every exit, success or failure, so the waiting slot is always freed.
            waitForClientLock.remove(cleintTransaction);
        }
    }

    /**
     * Exclusive client locks need no client lock to be held at all; shared ones only need the last
     * granted lock to be non-exclusive.
     */
    private boolean clientLockCondition(boolean exclusive) {
        if (exclusive)
            return hasClientLock.isEmpty();
        return !clientExclusive;
    }

    public void unlock(ClientTransaction clientTransaction) {
        // Cleared whether or not the transaction held a lock; waiters are notified only when an
        // entry was actually removed.
        this.clientExclusive = false;
        if (hasClientLock.remove(clientTransaction) != null) {
            // wake up waiting client lock requests
            synchronized (waitForClientLock) {
                waitForClientLock.notifyAll();
            }
        }
    }
}
