/*
 * Maps ids to hash strings under a single print date.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PrintHashes {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    Date printDate;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    Map<Integer, String> idHashMap = new HashMap<>();

    public PrintHashes() {
        // The print date defaults to the time of construction and can be replaced through
        // setPrintDate.
        this.printDate = new Date();
    }

    public void setPrintDate(Date printDate) {
        this.printDate = printDate;
    }

    /**
     * One hash per id; adding the same id again overwrites the earlier hash.
     */
    public void addHash(int id, String hash) {
        this.idHashMap.put(id, hash);
    }

    public Date getPrintDate() {
        return printDate;
    }

    public Map<Integer, String> getIdHashMap() {
        return idHashMap;
    }
    
}
