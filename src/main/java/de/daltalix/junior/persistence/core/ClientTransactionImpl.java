package de.daltalix.junior.persistence.core;

import de.daltalix.eventnotification.progress.ProgressInformation;
import de.daltalix.eventnotification.progress.ProgressInformationHolder;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.sessionmanagement.ApjSession;
import de.daltalix.sessionmanagement.SessionManager;

import jakarta.persistence.EntityManager;

/**
 * Eine Transaktion über mehrere Aufrufe eines Clients (begin/commit/rollbackTransaction des
 * CompetitionManagementService). Hält die Client-Sperre des TransactionLock bis unlock() und wird vom WatchThread
 * zurückgerollt, wenn sie abläuft.
 */
public class ClientTransactionImpl implements ClientTransaction, TransactionalTimeOutObject, ProgressInformationHolder {
	/** Laufzeit einer Client-Transaktion ohne Aktivität */
	private static final int DEFAULT_TIMEOUT_SEC = 200;
	/** maximale Wartezeit auf die Client-Sperre */
	private static final int LOCK_TIMEOUT_SEC = 60;

	private final EntityManager entityManager;
	private final boolean readonly;
	private final TransactionLock lock;
	private int nestingLevel = 1;
	private boolean locked;
	private volatile long timeOutLenMs;
	private volatile boolean refreshOnCheck;
	private volatile long timeoutTimeStamp;
	private ProgressInformation progressInformation;
	private volatile ApjSession session;

	public ClientTransactionImpl(EntityManager entityManager, Boolean readonly, TransactionLock lock)
			throws ApjRuntimeException {
		this.entityManager = entityManager;
		this.readonly = readonly;
		this.lock = lock;
		try {
			lock.getClientLock(LOCK_TIMEOUT_SEC, !readonly, this);
		} catch (PersistenceException e) {
			entityManager.close();
			throw new ApjRuntimeException(e);
		}
		locked = true;
		resetTimeOut();
	}

	/**
	 * Legt die Transaktion in der Sitzung des Clients ab (Schlüssel SessionManager.SESSIONKEY_TRANSACTION). Läuft sie
	 * ab, wird sie dort wieder entfernt, so dass ein späteres Commit/Rollback sie nicht mehr findet.
	 */
	public void setSession(ApjSession session) {
		this.session = session;
		session.put(SessionManager.SESSIONKEY_TRANSACTION, this);
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	@Override
	public boolean isReadonly() {
		return readonly;
	}

	public synchronized void incNestingLevel() {
		nestingLevel++;
	}

	/**
	 * @return true, wenn damit die äußerste Ebene beendet wird (echtes Commit/Rollback), sonst false.
	 */
	public synchronized boolean decNestingLevel() {
		nestingLevel--;
		return nestingLevel <= 0;
	}

	/**
	 * Gibt die Client-Sperre frei (nur einmal) und beendet die Überwachung.
	 */
	public void unlock() {
		synchronized (this) {
			if (locked) {
				locked = false;
				lock.unlock(this);
			}
		}
		WatchThread.removeWatch(this);
	}

	/**
	 * Startet die Frist ab jetzt neu (PersistenceProviderImpl.beginTransaction: jede Operation innerhalb der
	 * Transaktion bringt ihre eigene Laufzeit mit).
	 *
	 * @param timeOutInSec   Laufzeit in Sekunden
	 * @param refreshOnCheck true: jede Transaktionsprüfung (checkTransaction) startet die Frist erneut
	 */
	public void setTimeOut(int timeOutInSec, boolean refreshOnCheck) {
		synchronized (this) {
			this.timeOutLenMs = timeOutInSec * 1000L;
			this.refreshOnCheck = refreshOnCheck;
			this.timeoutTimeStamp = TimeOutObject.getCurTimeInMs() + timeOutLenMs;
		}
		// neu einreihen und den WatchThread wecken, falls die Frist kürzer geworden ist
		WatchThread.addWatch(this);
	}

	/**
	 * Startet die Standardlaufzeit ab jetzt.
	 */
	public void resetTimeOut() {
		setTimeOut(DEFAULT_TIMEOUT_SEC, false);
	}

	public void checkTimeOutRefresh() {
		if (refreshOnCheck) {
			// der WatchThread liest die Frist bei jedem Aufwachen neu
			timeoutTimeStamp = TimeOutObject.getCurTimeInMs() + timeOutLenMs;
		}
	}

	@Override
	public long getTimeoutTimeStamp() {
		return timeoutTimeStamp;
	}

	/**
	 * Zeitüberschreitung: Transaktion aus der Sitzung entfernen, zurückrollen, Entity-Manager schließen, Sperre freigeben.
	 */
	@Override
	public void rollback() {
		synchronized (this) {
			if (!locked) {
				return;
			}
		}
		System.err.println("Client transaction timed out. Rolling back.");
		session.remove(SessionManager.SESSIONKEY_TRANSACTION);
		try {
			try {
				if (entityManager.getTransaction().isActive()) {
					entityManager.getTransaction().rollback();
				}
			} finally {
				entityManager.close();
			}
		} finally {
			unlock();
		}
	}

	@Override
	public synchronized void setProgressInformation(ProgressInformation progressInformation) {
		this.progressInformation = progressInformation;
	}

	@Override
	public synchronized ProgressInformation getProgressInformation() {
		return progressInformation;
	}
}
