/*
 * Wraps a list of RefLabelMapping entries in one object; the list passed in is stored and returned
 * as is.
 */
package de.daltalix.webclient.businesslogic.classes;

import java.util.List;

public class AggTreeImportResult {

    private List<RefLabelMapping> refLabelIds;

    public AggTreeImportResult(List<RefLabelMapping> refLabelIds) {
        this.refLabelIds = refLabelIds;
    }

    public List<RefLabelMapping> getRefLabelIds() {
        return refLabelIds;
    }
}
