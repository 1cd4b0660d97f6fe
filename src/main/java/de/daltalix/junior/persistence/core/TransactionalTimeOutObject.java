package de.daltalix.junior.persistence.core;

/**
 * Transaktion, die vom WatchThread bei Zeitüberschreitung zurückgerollt wird.
 */
public interface TransactionalTimeOutObject {
	/**
	 * @return der Zeitpunkt (TimeOutObject.getCurTimeInMs()), ab dem die Transaktion abgelaufen ist
	 */
	long getTimeoutTimeStamp();

	/**
	 * Rollt die abgelaufene Transaktion zurück und gibt ihre Sperre frei.
	 */
	void rollback();
}
