/*
 * A checked exception that carries everything needed for a JSON error response: HTTP status, error
 * id, error type, per-language messages, parameters and an optional context object. The three
 * constructors that take a KnownWebClientExceptions entry copy its status, id and language map and
 * mark the error as WEB_CLIENT. The fourth constructor takes all values explicitly;
 * ExceptionMapper uses it for backend faults. ExceptionMapper then reads everything back through
 * the getters to build the response body.
 */
package de.daltalix.webclient.rest.exceptions;

import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APJRestException extends Exception {
    private static final long serialVersionUID = 9095440718696952907L;
    private Integer httpStatusCode;
    private String errorId;
    private ErrorMessage.ErrorTypeEnum errorType;
    private Map<Language, String> messages;
    private List<String> parameters;
    private APJExceptionContext errorContext;

    /**
     * The exception message is the default-language text, formatted without the parameters. The
     * parameters are still stored for the response, and the cause is chained.
     */
    public APJRestException(KnownWebClientExceptions exception, Exception cause, String... parameter){
        super(exception.getFormattedMsg(ExceptionMapper.DEFAULT_LANGUAGE), cause);
        this.messages = exception.getLangMessageMap();
        this.httpStatusCode = exception.getHttpStatusCode();
        this.errorId = exception.getId().toString();
        this.errorType = ErrorMessage.ErrorTypeEnum.WEB_CLIENT;
        // The list is fixed-size and backed by the varargs array. It is empty when no parameters
        // are passed.
        this.parameters = Arrays.asList(parameter);
    }

    /**
     * The context object ends up in the response's context field. No cause is chained here.
     */
    public APJRestException(KnownWebClientExceptions exception, APJExceptionContext errorContext, String... parameter){
        super(exception.getFormattedMsg(ExceptionMapper.DEFAULT_LANGUAGE, parameter));
        this.messages = exception.getLangMessageMap();
        this.httpStatusCode = exception.getHttpStatusCode();
        this.errorId = exception.getId().toString();
        this.errorType = ErrorMessage.ErrorTypeEnum.WEB_CLIENT;
        this.parameters = Arrays.asList(parameter);
        this.errorContext = errorContext;
    }

    public APJRestException(KnownWebClientExceptions exception, String... parameter){
        super(exception.getFormattedMsg(ExceptionMapper.DEFAULT_LANGUAGE, parameter));
        this.messages = exception.getLangMessageMap();
        this.httpStatusCode = exception.getHttpStatusCode();
        this.errorId = exception.getId().toString();
        this.errorType = ErrorMessage.ErrorTypeEnum.WEB_CLIENT;
        this.parameters = Arrays.asList(parameter);
    }

    public APJRestException(Integer httpStatusCode, String errorId, ErrorMessage.ErrorTypeEnum type, APJExceptionContext context, Map<Language, String> messages, List<String> parameters) {
        // The exception message is the default-language entry of messages, so messages must not be
        // null. A map without that language yields a null message.
        super(messages.get(ExceptionMapper.DEFAULT_LANGUAGE));
        this.httpStatusCode = httpStatusCode;
        this.messages = messages;
        this.parameters = parameters;
        this.errorId = errorId;
        this.errorType = type;
        this.errorContext = context;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getErrorId() {
        return errorId;
    }

    public ErrorMessage.ErrorTypeEnum getErrorType() {
        return errorType;
    }

    public List<String> getParameters() {
        // Returns a copy, so callers cannot change the stored parameter list.
        return new ArrayList<>(parameters);
    }

    public APJExceptionContext getErrorContext() {
        return errorContext;
    }

    /**
     * Builds a new map on each call, keyed by each language's short name, so the JSON uses plain
     * string keys.
     */
    public Map<String, String> getMessages() {
        Map<String, String> result = new HashMap<>();

        messages.forEach(((k, v) -> result.put(k.getShortName(), v)));

        return result;
    }
}
