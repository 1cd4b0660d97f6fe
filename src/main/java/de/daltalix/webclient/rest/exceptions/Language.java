/*
 * Lists the languages messages can be stored in; the order of values() decides which message
 * argument of a KnownWebClientExceptions constant goes to which language.
 */
package de.daltalix.webclient.rest.exceptions;

public enum Language {
    GERMAN("Deutsch", "DE", 2);

    private String name;
    private String shortName;
    private Integer backendId;

    Language(String langName, String shortName, Integer backendId) {
        this.name = langName;
        this.shortName = shortName;
        this.backendId = backendId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getBackendId() {
        return backendId;
    }

}
