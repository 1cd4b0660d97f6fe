package de.daltalix.junior.persistence.core;

import java.util.concurrent.TimeUnit;

/**
 * Eintrag der Überwachungsliste des WatchThreads. Merkt sich den Ablaufzeitpunkt des überwachten Objekts, um danach zu
 * sortieren; equals/hashCode beziehen sich auf das überwachte Objekt.
 */
public class TimeOutObject implements Comparable<TimeOutObject> {
	private final TransactionalTimeOutObject watchObject;
	private long timeoutTimeStamp;

	public TimeOutObject(TransactionalTimeOutObject watchObject) {
		this.watchObject = watchObject;
		this.timeoutTimeStamp = watchObject.getTimeoutTimeStamp();
	}

	/**
	 * @return monotone Zeit in Millisekunden
	 */
	public static long getCurTimeInMs() {
		return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
	}

	public void updateTimeOutFromTransactionalTimeOutObject() {
		timeoutTimeStamp = watchObject.getTimeoutTimeStamp();
	}

	public boolean isTimedOut() {
		return getCurTimeInMs() >= timeoutTimeStamp;
	}

	public long getTimeoutTimeStamp() {
		return timeoutTimeStamp;
	}

	public TransactionalTimeOutObject getWatchObject() {
		return watchObject;
	}

	@Override
	public int compareTo(TimeOutObject other) {
		return Long.compare(timeoutTimeStamp, other.timeoutTimeStamp);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TimeOutObject && ((TimeOutObject) obj).watchObject.equals(watchObject);
	}

	@Override
	public int hashCode() {
		return watchObject.hashCode();
	}
}
