/*
 * Runs one background daemon thread that rolls back transactions whose timeout has passed.
 * addWatch and removeWatch edit a shared list of TimeOutObject wrappers under that list's monitor,
 * and the first addWatch starts the thread. The thread waits while the list is empty; otherwise it
 * refreshes each entry's timeout from its watched object, sorts the list, rolls back and drops
 * timed-out entries in order, and waits until the first live entry is due. notifyAll from addWatch
 * and interrupt from shutdown cut that wait short.
 */
package de.daltalix.junior.persistence.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/*
* Singleton watcher Thread
* */
public class WatchThread extends Thread {
    private static List<TimeOutObject> watchList = new ArrayList<>();
    private static WatchThread instance = null;
    private boolean finished = false;

    private static WatchThread initWatchThread() {
        WatchThread newThread = new WatchThread();
        newThread.setDaemon(true);
        newThread.start();
        return newThread;
    }

    public static void addWatch(TransactionalTimeOutObject watchObject) {
        if (instance == null)
            instance = initWatchThread();
        synchronized(watchList) {
            TimeOutObject newWatch = new TimeOutObject(watchObject);
            // we add the object anew
            watchList.remove(newWatch);
            watchList.add(newWatch);
            // Wakes the watcher so it recomputes its wait with the new entry.
            watchList.notifyAll();
        }
    }

    public static void removeWatch(TransactionalTimeOutObject watchObject) {
        synchronized(watchList) {
            watchList.remove(new TimeOutObject(watchObject));
        }
    }

    public static void shutdown() {
        if (instance != null) {
            // The flag ends the loop at its next check; the interrupt makes a pending wait return
            // so that check is reached.
            instance.finished = true;
            instance.interrupt();
        }
    }

    @Override
    public void run() {
        while(!finished) {
            synchronized(watchList) {
                if (watchList.isEmpty()) {
                    try {
                        watchList.wait();
                    } catch (InterruptedException e) {
                       // nop
                    }
                }
                else {
                    // update timeout objects
                    for(TimeOutObject toObj : watchList) {
                        toObj.updateTimeOutFromTransactionalTimeOutObject();
                    }
                    Collections.sort(watchList);
                    Iterator<TimeOutObject> watchIt = watchList.iterator();
                    while(watchIt.hasNext()) {
                        TimeOutObject tObj = watchIt.next();
                        long curTimeStamp = TimeOutObject.getCurTimeInMs();
                        if (tObj.isTimedOut()) {
                            // remove from watchList
                            watchIt.remove();
                            // rollback
                            try {
                                // Rollback runs while the list monitor is held, so addWatch and
                                // removeWatch block until it returns; catching Throwable keeps one
                                // failing rollback from ending the thread.
                                tObj.getWatchObject().rollback();
                            } catch (Throwable e) {
                                System.err.println("Error rolling back a timed out transaction. Server restart recommended.");
                                e.printStackTrace();
                            }
                        }
                        else {
                            // sleep
                            long millisToWakeUp = tObj.getTimeoutTimeStamp() - curTimeStamp;
                            try {
                                watchIt = null;
                                // Wakes slightly after the due time, e.g. timeout at 10000 and now
                                // 9400 gives a 602 ms wait; wait releases the monitor, so the list
                                // may change meanwhile.
                                watchList.wait(millisToWakeUp + 2); // small offset: wake up a little later than needed
                            } catch (InterruptedException e) {
                               // nop
                            }
                            // Breaking restarts the outer loop, which refreshes and re-sorts the
                            // list instead of continuing an iterator over a list that may have
                            // changed during the wait.
                            break;
                        }
                    }
                }
            }
        }
    }
}
