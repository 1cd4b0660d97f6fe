/*
 * Converts any exception into a JAX-RS JSON error response. handleRestException first normalizes
 * the exception to an APJRestException: it passes one through unchanged, builds one from an
 * ApException's fault info, or wraps anything else as a generic error. It then copies the fields
 * into an ErrorMessage and sends it with the exception's HTTP status. Backend message texts for
 * every language are fetched lazily from the data retrieval service and cached in a static map
 * keyed by exception id.
 */
package de.daltalix.webclient.rest.exceptions;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.ApExceptionDetail;
import de.daltalix.daltalix.junior.ExceptionMessageType;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.ws.client.WSClients;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionMapper {

    /**
     * Cache of exception id to language to message text. It is filled by fetchExceptions, and
     * every access synchronizes on the map itself.
     */
    private static Map<Integer, Map<Language, String>> exceptionMessages = new HashMap<>();
    public static final Language DEFAULT_LANGUAGE = Language.GERMAN;

    public static WebApplicationException toWebApplicationException(Exception e) {
        Response response = handleRestException(e);
        return new WebApplicationException(response);
    }

    public static Response handleRestException(Exception e) {
        // Every handled exception is printed to standard error before it is mapped.
        e.printStackTrace();

        APJRestException apjRestException;
        if (e instanceof APJRestException) {
            apjRestException = (APJRestException) e;
        } else if (e instanceof ApException) {
            ApException apException = (ApException) e;
            // If building the backend error fails, including a failed message fetch, the response
            // becomes an internal error carrying that failure's message.
            try {
                apjRestException = new APJRestException(
                  Integer.valueOf(500),
                  String.valueOf(apException.getFaultInfo().getExceptionID()),
                  ErrorMessage.ErrorTypeEnum.BACKEND,
                  null,
                  getBackendMessages(apException.getFaultInfo(), apException.getMessage()),
                  apException.getFaultInfo().getExceptionParameters()
                );
            } catch (Exception ex) {
                ex.printStackTrace();
                apjRestException = new APJRestException(
                  KnownWebClientExceptions.INT_ERROR_CREATING_EXCEPTION_P1,
                  ex.getMessage());
            }

        } else {
            // Any other exception becomes the generic internal error, with its message as the
            // single parameter.
            apjRestException = new APJRestException(
              KnownWebClientExceptions.INT_GENERIC_P1,
              e.getMessage());
        }

        ErrorMessage msg = new ErrorMessage();

        msg.setErrorId(apjRestException.getErrorId());
        msg.setErrorType(apjRestException.getErrorType());
        msg.setMessages(apjRestException.getMessages());
        msg.setParameters(apjRestException.getParameters());
        msg.setContext(apjRestException.getErrorContext());

        // Backend faults always get status 500. Web client errors use the status of their
        // KnownWebClientExceptions entry.
        return Response.status(apjRestException.getHttpStatusCode())
          .entity(msg)
          .header("Content-Type", MediaType.APPLICATION_JSON).build();

    }

    private static Map<Language, String> getBackendMessages(ApExceptionDetail faultInfo, String fallbackMessage) throws ApException {

        int exceptionID = faultInfo.getExceptionID();
        // Id 0 skips both the cache and the service and uses the fallback text directly.
        if (exceptionID == 0) {
            return Collections.singletonMap(DEFAULT_LANGUAGE, "Server-Fehler: " + fallbackMessage);
        }

        Map<Language, String> backendMessages;

        synchronized (exceptionMessages) {
            backendMessages = exceptionMessages.get(exceptionID);
        }
        if (backendMessages == null) {
            // The fetch and the second lookup happen under the lock, so concurrent misses fetch
            // one after another. An id the service does not know still misses, falls to the
            // fallback text, and triggers a new fetch each time it occurs.
            synchronized (exceptionMessages) {
                fetchExceptions();
                backendMessages = exceptionMessages.get(exceptionID);
            }
        }

        if (backendMessages != null) {
            System.err.println("Got backend error: '" +
              backendMessages.get(DEFAULT_LANGUAGE) + "' with parameter: " +
              faultInfo.getExceptionParameters());

            return backendMessages;
        }

        return Collections.singletonMap(DEFAULT_LANGUAGE, "Server-Fehler: " + fallbackMessage);
    }

    /**
     * Makes one service call per Language. computeIfAbsent merges all languages into one inner map
     * per id, and a later fetch overwrites existing texts. Service failures propagate as
     * ApException up to the fallback in handleRestException.
     */
    private static void fetchExceptions() throws ApException {
        //roll back a transaction possibly still open for this thread
        //before the backend messages are queried
        try {
            // A failed rollback is only printed, and the message fetch still goes ahead.
            WSClients.rollbackTransactionForCurrentThread();
        } catch(Exception e) {
            e.printStackTrace();
        }

        for (Language language : Language.values()) {
            List<ExceptionMessageType> exceptionMessageList = WSClients.getDataRetrievalService().getExceptionMessages(language.getBackendId());

            for (ExceptionMessageType emt : exceptionMessageList) {
                exceptionMessages.computeIfAbsent(emt.getExceptionID(), integer -> new HashMap<>()).put(language, emt.getExceptionMessage());
            }
        }
    }
}
