package de.daltalix.junior.persistence.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lese-/Schreibsperre, die anders als ReentrantReadWriteLock auch von einem anderen Thread (dem WatchThread) für ihren
 * Inhaber freigegeben werden kann. Nicht wiedereintrittsfähig. Eine faire Semaphore: Lesen belegt eine Erlaubnis,
 * Schreiben alle; ein wartender Schreiber hält später kommende Leser auf.
 */
public class MyReadWriteLock {
	private static final int ALL_PERMITS = Integer.MAX_VALUE;

	private final Semaphore semaphore = new Semaphore(ALL_PERMITS, true);
	private final MyLock readLock = new MyLock(1);
	private final MyLock writeLock = new MyLock(ALL_PERMITS);

	public MyLock readLock() {
		return readLock;
	}

	public MyLock writeLock() {
		return writeLock;
	}

	public class MyLock implements Lock {
		private final int permits;
		// ids of the threads holding this lock
		private final Set<Long> owners = ConcurrentHashMap.newKeySet();

		private MyLock(int permits) {
			this.permits = permits;
		}

		@Override
		public void lock() {
			semaphore.acquireUninterruptibly(permits);
			owners.add(Thread.currentThread().threadId());
		}

		@Override
		public void lockInterruptibly() throws InterruptedException {
			semaphore.acquire(permits);
			owners.add(Thread.currentThread().threadId());
		}

		@Override
		public boolean tryLock() {
			if (!semaphore.tryAcquire(permits)) {
				return false;
			}
			owners.add(Thread.currentThread().threadId());
			return true;
		}

		@Override
		public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
			if (!semaphore.tryAcquire(permits, time, unit)) {
				return false;
			}
			owners.add(Thread.currentThread().threadId());
			return true;
		}

		@Override
		public void unlock() {
			unlock(Thread.currentThread());
		}

		/**
		 * Gibt die Sperre des Threads owner frei, auch wenn ein anderer Thread aufruft.
		 */
		public void unlock(Thread owner) {
			if (!owners.remove(owner.threadId())) {
				throw new IllegalMonitorStateException("Thread " + owner.threadId() + " does not hold the lock");
			}
			semaphore.release(permits);
		}

		@Override
		public Condition newCondition() {
			throw new UnsupportedOperationException();
		}
	}
}
