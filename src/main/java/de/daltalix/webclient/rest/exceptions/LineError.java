/*
 * Describes one faulty line of an imported CSV file: the error type, line number, column, cell
 * text and raw line. The message is rendered on demand in the default language.
 */
package de.daltalix.webclient.rest.exceptions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Map;

public class LineError {

    private KnownWebClientExceptions errorType;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int lineNo;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String columnName;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String cell;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String fullLine;

    /**
     * Takes the cell from the parsed line map under columnName and the full line under the key
     * "RawLine". A missing key leaves that field null.
     */
    public LineError(KnownWebClientExceptions errorType, int lineNo, String columnName, Map<String, String> csvLine) {
        this.errorType = errorType;
        this.lineNo = lineNo;
        this.columnName = columnName;
        this.cell = csvLine.get(columnName);
        this.fullLine = csvLine.get("RawLine");
    }

    public LineError(KnownWebClientExceptions errorType, int lineNo, String columnName, String cell, String fullLine) {
        this.errorType = errorType;
        this.lineNo = lineNo;
        this.columnName = columnName;
        this.cell = cell;
        this.fullLine = fullLine;
    }

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    public String getErrorMessage() {
        // Formats with no parameters, so it suits only error types without placeholders. A _P1 or
        // _P2 type would make String.format throw MissingFormatArgumentException.
        return errorType.getFormattedMsg(ExceptionMapper.DEFAULT_LANGUAGE);
    }

    public int getLineNo() {
        return lineNo;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getCellContent() {
        return cell;
    }

    public String getFullLine() {
        return fullLine;
    }
}
