/*
 * Holds a docRoot string and a string-keyed map of DocMapping entries, both exposed only through
 * getters.
 */
package de.daltalix.webclient.config.classes;

import java.util.HashMap;

public class SpecialDocMappingConfig {

    private HashMap<String, DocMapping> documentationMappings;
    private String docRoot;

    public HashMap<String, DocMapping> getDocumentationMappings() {
        return documentationMappings;
    }

    public String getDocRoot() {
        return docRoot;
    }
}
