/*
 * Keeps one in-process instance of each service port type, built once when the class loads, and
 * tracks an open transaction for each calling thread. Start, commit and rollback all go through
 * the competition management service. The transaction id is read from the current thread's session
 * and stored in a map keyed by thread id. A thread must start a transaction before it may commit
 * or roll back, and it may hold at most one at a time.
 */
package de.daltalix.webclient.ws.client;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.ProgressReferenceType;
import de.daltalix.daltalix.junior.UiStorePortType;
import de.daltalix.daltalix.programinfo.ProgrammInfoWebServicePortType;
import de.daltalix.junior.competitionmanagement.CompetitionManagementServiceSkeleton;
import de.daltalix.junior.dataaquisition.DataAquisitionServiceSkeleton;
import de.daltalix.junior.dataretrieval.DataRetrievalServiceSkeleton;
import de.daltalix.junior.disciplinsetup.DisciplinSetupServiceSkeleton;
import de.daltalix.junior.persistence.core.ClientTransactionImpl;
import de.daltalix.junior.uistorage.UiStoreService;
import de.daltalix.programinfo.webservice.ProgrammInfoWebServiceSkeleton;
import de.daltalix.sessionmanagement.ApjSession;
import de.daltalix.sessionmanagement.SessionManager;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import jakarta.xml.ws.handler.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WSClients {

    /**
     * Maps a thread id to that thread's open transaction id as a string. A concurrent map is used
     * because many threads add and remove entries at once, each touching only its own key.
     */
    private static final Map<Long, String> transactionMap = new ConcurrentHashMap<>();

    /**
     * Declared before the service fields, so it is already set when they are initialized in
     * declaration order and receive it.
     */
    private static final List<Handler> handlerChain = getDefaultHandlerChain();
    private static final DataRetrievalPortType dr = getDataRetrievalService(handlerChain);
    private static final CompetitionManagementPortType cm = getCompetitionManagementService(handlerChain);
    private static final DisciplinSetupPortType ds = getDisciplinSetupService(handlerChain);
    private static final DataAquisitionPortType da = getDataAquisitionService(handlerChain);
    private static final UiStorePortType ui = getUiStoreService(handlerChain);
    private static final ProgrammInfoWebServicePortType pi = getProgrammInfoWebService(handlerChain);

    private static List<Handler> getDefaultHandlerChain() {
        List<Handler> handler = new ArrayList<>();
        return handler;
    }

    public static DataRetrievalPortType getDataRetrievalService() {
        return dr;
    }

    private static DataRetrievalPortType getDataRetrievalService(List<Handler> customHandlerChain) {
        return new DataRetrievalServiceSkeleton();
    }

    public static CompetitionManagementPortType getCompetitionManagementService() {
        return cm;
    }

    private static CompetitionManagementPortType getCompetitionManagementService(List<Handler> customHandlerChain) {
        return new CompetitionManagementServiceSkeleton();
    }

    public static DisciplinSetupPortType getDisciplinSetupService() {
        return ds;
    }

    private static DisciplinSetupPortType getDisciplinSetupService(List<Handler> customHandlerChain) {
        return new DisciplinSetupServiceSkeleton();
    }

    public static DataAquisitionPortType getDataAquisistionService() {
        return da;
    }

    private static DataAquisitionPortType getDataAquisitionService(List<Handler> customHandlerChain) {
        return new DataAquisitionServiceSkeleton();
    }

    public static UiStorePortType getUiStoreService() {
        return ui;
    }

    public static UiStorePortType getUiStoreService(List<Handler> customHandlerChain) {
        return new UiStoreService();
    }

    public static ProgrammInfoWebServicePortType getProgrammInfoWebService() {
        return pi;
    }

    public static ProgrammInfoWebServicePortType getProgrammInfoWebService(List<Handler> customHandlerChain) {
        return new ProgrammInfoWebServiceSkeleton();
    }

    public static void startTransactionForCurrentThread(boolean readonly) throws ApException, APJRestException {
        // The null argument selects the private overload, so the transaction begins without a
        // progress reference.
        startTransactionForCurrentThread(readonly, null);
    }

    public static void startTransactionForCurrentThread(boolean readonly, String clientId, String clientRef) throws ApException, APJRestException {
        // Client id and reference travel together in one progress reference object to the
        // service's beginTransaction call.
        ProgressReferenceType progressReference = new ProgressReferenceType();
        progressReference.setClientId(clientId);
        progressReference.setClientRef(clientRef);
        startTransactionForCurrentThread(readonly, progressReference);
    }

    private static void startTransactionForCurrentThread(boolean readonly, ProgressReferenceType progressReference) throws ApException, APJRestException {
        // Guards against nesting: a second start on the same thread fails instead of replacing the
        // stored id.
        if (getCurrentTransactionID() != null) {
            throw new APJRestException(KnownWebClientExceptions.TRX_START_ERR_ALREADYSTARTED);
        }

        long threadId = Thread.currentThread().threadId();
        transactionMap.remove(threadId);

        // Opens the transaction first, because its id is only known afterwards from the session
        // that the current thread then holds.
        getCompetitionManagementService().beginTransaction(readonly, progressReference);

        Long transactionId = null;
        ApjSession currentThreadSession = SessionManager.getTransactionInstance().getCurrentThreadSession();
        if (currentThreadSession != null) {
            transactionId = currentThreadSession.getID();

            // When the session holds a client transaction under the "Transaction" key, its timeout
            // is reset as the new transaction begins.
            Object ct = currentThreadSession.get("Transaction");
            if (ct instanceof ClientTransactionImpl) {
                ((ClientTransactionImpl) ct).resetTimeOut();
            }
        }

        // Without a session or id, the thread stays unmapped, so a later commit or rollback fails
        // with the not-in-transaction error.
        if (transactionId == null) {
            throw new APJRestException(KnownWebClientExceptions.TRX_START_ERR);
        }
        // Stored as text, so for example a session id of 42 becomes "42", which
        // getCurrentTransactionID then returns for this thread.
        transactionMap.put(threadId, transactionId.toString());
        // Binds the session with this id to the transaction instance once the id is known and
        // recorded.
        SessionManager.getTransactionInstance().assignSession(transactionId);
    }

    public static void commitTransactionForCurrentThread() throws ApException, APJRestException {
        if (getCurrentTransactionID() == null) {
            throw new APJRestException(KnownWebClientExceptions.NOT_IN_TRX_COMMIT);
        }

        // The mapping is removed only after a successful commit. If the commit throws, the id
        // stays, so the caller can still call rollback to clear it.
        getCompetitionManagementService().commitTransaction();
        transactionMap.remove(Thread.currentThread().threadId());
    }

    public static void rollbackTransactionForCurrentThread() throws ApException, APJRestException {
        if (getCurrentTransactionID() == null) {
            throw new APJRestException(KnownWebClientExceptions.NOT_IN_TRX_ROLLBACK);
        }

        // The service rollback runs only while the thread still has a session, so it is skipped
        // after a failed commit. The finally block clears the mapping even if the rollback itself
        // throws.
        try {
            // ein fehlgeschlagenes Commit hat die Transaktion bereits beendet (zurückgerollt, Sitzung entfernt, Sperre frei)
            if (SessionManager.getTransactionInstance().getCurrentThreadSession() != null)
                getCompetitionManagementService().rollbackTransaction();
        } finally {
            transactionMap.remove(Thread.currentThread().threadId());
        }
    }

    /**
     * Returns null when the current thread has no transaction started through this class; every
     * start, commit and rollback checks this first.
     */
    public static String getCurrentTransactionID() {
        return transactionMap.get(Thread.currentThread().threadId());
    }
}
