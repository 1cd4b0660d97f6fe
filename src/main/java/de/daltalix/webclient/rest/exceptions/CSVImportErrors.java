/*
 * Counts lines processed and lines accepted during a CSV import, and collects one LineError per
 * reported line for return as JSON. The counters only grow, one per call. getLineErrors returns
 * the live list, not a copy.
 */
package de.daltalix.webclient.rest.exceptions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class CSVImportErrors {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int linesOverall = 0;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int linesOk = 0;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<LineError> lineErrors = new ArrayList<>();

    public void addLineError(LineError lineError) {
        lineErrors.add(lineError);
    }

    public List<LineError> getLineErrors() {
        return lineErrors;
    }

    public int getLinesOk() {
        return linesOk;
    }

    public void incLinesOk() {
        linesOk++;
    }

    public int getLinesOverall() {
        return linesOverall;
    }

    public void incLinesOverall() {
        linesOverall++;
    }
}
