/*
 * Records when something was printed and the hash printed with it. It converts to and from a
 * single text form made of the formatted date, a semicolon and the hash. Equality and hashing use
 * both the date and the hash.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.junior.tools.DateTool;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

public class PrintState {

    private static final String SEPARATOR_CHAR = ";";

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Date printDate;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String printHash;

    /**
     * Second precision with no fraction of a second, so any milliseconds in printDate are not kept
     * in the serialized form.
     */
    private final static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss");

    /**
     * Package-private no-arg constructor that leaves both fields null.
     */
    PrintState() {
    }

    public PrintState(Date printDate, String printHash) {
        this.printDate = printDate;
        this.printHash = printHash;
    }

    public Date getPrintDate() {
        return printDate;
    }

    public String getPrintHash() {
        return printHash;
    }

    /**
     * Produces "<date in yyyy-MM-dd_HH:mm:ss>;<hash>"; parse reverses this by splitting at the
     * first semicolon.
     */
    public String serialize() {
        return DateTool.formatDate(getPrintDate(), FORMATTER) + SEPARATOR_CHAR + getPrintHash();
    }

    @Override
    public int hashCode() {
        // Needs both fields non-null; equals has the same requirement for the receiver.
        return printHash.hashCode() ^ printDate.hashCode();
    }

    @Override
    public boolean equals(Object oth) {
        if (oth instanceof PrintState) {
            return getPrintDate().equals(((PrintState) oth).getPrintDate())
                    && getPrintHash().equals(((PrintState) oth).getPrintHash());
        } else {
            return false;
        }
    }

    /**
     * Splits at the first ';' because the date pattern contains none, so the hash may itself hold
     * semicolons: in "D;ab;c" the hash is "ab;c". A missing separator or a date part that cannot
     * be parsed both end in IllegalArgumentException; the parse error is kept as the cause.
     */
    public static PrintState parse(String serialized) {
        int separatorIndex = serialized.indexOf(SEPARATOR_CHAR);
        if (separatorIndex < 0) {
            throw new IllegalArgumentException("No valid PrintState format: " + serialized);
        }
        String hash = serialized.substring(separatorIndex + 1);
        try {
            Date printDate = DateTool.parseDate(serialized.substring(0, separatorIndex), FORMATTER);
            return new PrintState(printDate, hash);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("No valid PrintState format (Date): " + serialized, e);
        }
    }
}
