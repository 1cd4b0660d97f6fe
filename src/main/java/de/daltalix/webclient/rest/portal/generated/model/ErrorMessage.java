/*
 * Holds the JSON body of a REST error: an id, the origin as an enum, message texts per language,
 * the parameters of the text and extra context data. Jackson fills it through the no-argument
 * constructor and the setters. Every property is optional, since no field is required or marked
 * @NotNull. The nested enum is written as its value string and read back through fromValue.
 */
package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.JsonValue;

import de.daltalix.webclient.rest.exceptions.APJExceptionContext;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

/**
 * Fehlermeldung der REST-Schnittstelle
 */
@ApiModel(description = "Fehlermeldung der REST-Schnittstelle")
@JsonTypeName("ErrorMessage")
public class ErrorMessage {

    /**
     * Herkunft des Fehlers: Web-Client oder Backend
     */
    public enum ErrorTypeEnum {
        /**
         * Each value string equals its constant name, so "WEB_CLIENT" in JSON maps to WEB_CLIENT
         * and name() and value() give the same text.
         */
        WEB_CLIENT(String.valueOf("WEB_CLIENT")), BACKEND(String.valueOf("BACKEND"));

        private String value;

        ErrorTypeEnum(String v) {
            value = v;
        }

        public String value() {
            return value;
        }

        @Override
        @JsonValue
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Matching is exact and case-sensitive: "backend" or null finds no constant and ends in
         * IllegalArgumentException.
         */
        public static ErrorTypeEnum fromString(String s) {
            for (ErrorTypeEnum b : ErrorTypeEnum.values()) {
                if (java.util.Objects.toString(b.value).equals(s)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected string value '" + s + "'");
        }

        /**
         * Jackson calls this when reading the enum from JSON. It compares like fromString, so an
         * unknown value fails deserialization.
         */
        @JsonCreator
        public static ErrorTypeEnum fromValue(String value) {
            for (ErrorTypeEnum b : ErrorTypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    private String errorId;

    private ErrorTypeEnum errorType;

    /**
     * Keys are language short names as in the getter's doc. The setter stores the map as given, so
     * later changes by the caller show up here.
     */
    private Map<String, String> messages;

    /**
     * Values to fill into the message texts. Like messages, the caller's list is kept by
     * reference.
     */
    private List<String> parameters;

    private APJExceptionContext context;

    public ErrorMessage() {
    }

    /**
     * ID des Fehlers
     *
     * @return errorId
     */
    @ApiModelProperty(value = "ID des Fehlers")
    @JsonProperty(value = "errorId")
    public String getErrorId() {
        return errorId;
    }

    @JsonProperty(value = "errorId")
    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    /**
     * Herkunft des Fehlers
     *
     * @return errorType
     */
    @ApiModelProperty(value = "Herkunft des Fehlers")
    @JsonProperty(value = "errorType")
    public ErrorTypeEnum getErrorType() {
        return errorType;
    }

    @JsonProperty(value = "errorType")
    public void setErrorType(ErrorTypeEnum errorType) {
        this.errorType = errorType;
    }

    /**
     * Fehlertexte je Sprache (Kurzname der Sprache)
     *
     * @return messages
     */
    @ApiModelProperty(value = "Fehlertexte je Sprache (Kurzname der Sprache)")
    @JsonProperty(value = "messages")
    public Map<String, String> getMessages() {
        return messages;
    }

    @JsonProperty(value = "messages")
    public void setMessages(Map<String, String> messages) {
        this.messages = messages;
    }

    /**
     * Parameter des Fehlertexts
     *
     * @return parameters
     */
    @ApiModelProperty(value = "Parameter des Fehlertexts")
    @JsonProperty(value = "parameters")
    public List<String> getParameters() {
        return parameters;
    }

    @JsonProperty(value = "parameters")
    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    /**
     * Zusätzliche Kontextdaten des Fehlers
     *
     * @return context
     */
    @ApiModelProperty(value = "Zusätzliche Kontextdaten des Fehlers")
    @JsonProperty(value = "context")
    public APJExceptionContext getContext() {
        return context;
    }

    @JsonProperty(value = "context")
    public void setContext(APJExceptionContext context) {
        this.context = context;
    }
}
