/*
 * Catalogues the application's known error cases. Each case pairs an HTTP status code with a
 * German message text, which may contain %s placeholders. The constructor spreads the message
 * arguments over Language.values() by position and stores them in the constant's own map. Callers
 * read the status with getHttpStatusCode, the text with getRawMsg or getFormattedMsg, and a
 * numeric id with getId, which is the declaration position. getRawMsg falls back to the default
 * language when the requested one has no entry, and getFormattedMsg fills the placeholders from
 * its string arguments.
 */
package de.daltalix.webclient.rest.exceptions;

import java.util.HashMap;
import java.util.Map;

public enum KnownWebClientExceptions {
    /**
     * UNKNOWN is declared first, so its id is 0. It passes no message, so its map stays empty and
     * getRawMsg returns null for it.
     */
    UNKNOWN(500), IMPORT_IO_ERROR(500,
        "Fehler beim Lesen des Importdatenstroms"),
    /**
     * Two constants cover unequal minimum values for boys and girls: this one has no placeholder,
     * and DIFF_MF_NOT_SUPPORTED_P1 takes the competition name.
     */
    MF_DIFF_NOT_SUPPORTED(400,
        "Fehler beim Datenimport: Unterschiedliche Werte für MinJungen und MinMaedchen werden derzeit nicht unterstützt."),
    COMP_TEMPLATE_IO_ERROR(500, "Interner Fehler beim Lesen der Wettkampfkonfiguration"),
    TRX_START_ERR(500, "Interner Fehler beim Erstellen einer Transaktion"),
    NOT_IN_TRX_COMMIT(500, "Interner Fehler beim Abschließen einer Transaktion: Nicht in einer Transaktion"),
    NOT_IN_TRX_ROLLBACK(500, "Interner Fehler beim Abbrechen einer Transaktion: Nicht in einer Transaktion"),
    INVALID_SPECIAL_RESULT_MAPPING(500,
        "Interner Fehler beim Erzeugen der Ergebnistabelle: Ungültige Ergebnisverknüpfung"),
    CUP_RESULT_TABLE_NOT_SUPPORTED(500, "Interner Fehler: Cup-Ergebnislisten werden aktuell nicht unterstützt."),
    RESULT_TABLE_TEAM_NOT_FOUND(500,
        "Interner Fehler beim Erzeugen der Ergebnistabelle: Eine Mannschaft konnte nicht gefunden werden."),
    /**
     * Status 409 (Conflict) is used here and for several later entries whose text asks the user to
     * confirm, such as SCHEDULE_CHANGE_PRINTED ("change the schedule anyway?").
     */
    RESULT_TABLE_WARNINGS(409, "Die Plausibilitätsprüfung für Ergebnisse hat Warnungen ergeben."),
    RESULT_TABLE_NOT_AGGS(400, "Fehler im internen Aufruf: Keine Aggregatoren gefunden"),
    AGE_CLASS_NOT_FOUND_IN_COMPETITION(404, "Wettkampf konnte nicht in der Veranstaltung gefunden werden."),
    INVALID_EXT_ID_FORMAT(500, "Interner Fehler: Portal Id hat ein falsches Format."),
    SCHEDULE_ORDER_ELEMENT_MISSMATCH_NOT_USED(400,
        "Es müssen zum Umsortieren immer genau die Zeitplaneintrags-Ids (in der neuen Reihenfolge) angegeben werden, die auch aktuell schon im Zeitplan für diese Wettkampfanlage sind."),
    TEAM_NOT_FOUND_IN_COMPETITION(404, "Mannschaft konnte nicht in der Veranstaltung gefunden werden."),
    INVALID_REG_RESULT_FORMAT(400, "Ungültiges Format für Meldeleistung, bitte korrigieren..."),
    DUPLICATE_POSITION_IN_STARTER(400, "Eine Staffelposition ist doppelt besetzt, bitte korrigieren..."),
    CHANGED_SINCE_AUTODISTRIBUTION(409,
        "Seit der letzten Wettkampflisteneinteilung wurden Disziplineinstellungen geändert."),
    NOTHING_TO_PRINT(404, "Wettkampfliste ist leer, nichts zu drucken. Bitte zuerst Disziplinen mit Meldungen anlegen."),
    COMPETITION_NOT_FOUND(404, "Veranstaltung wurde nicht gefunden."),
    DISC_NOT_FOUND_IN_COMPETITION(404, "Disziplin konnte nicht in der Veranstaltung gefunden werden."),
    INVALID_NO_OF_LANES(400, "Anzahl der Bahnen nicht angegeben"),
    RESULT_TABLE_ATHLETE_NOT_FOUND(500,
        "Interner Fehler beim Erzeugen der Ergebnistabelle: Ein Teilnehmer konnte nicht gefunden werden."),
    NO_OF_LANES_EXCEEDED(409, "Anzahl der maximalen Bahnen bei der Einteilung überschritten. Bitte korrigieren."),
    TEAM_MISSING(400, "Interner Fehler: Mannschaft muss beim Erzeugen von neuen Teilnehmern mitgeliefert werden."),
    CLUB_MISSING(400, "Interner Fehler: Schule muss beim Erzeugen von neuen Teilnehmern mitgeliefert werden."),
    INCOMPLETE_RESULTS(409, "Es sind noch unvollständige Disziplinen vorhanden."),
    /**
     * A _P1 suffix marks one %s placeholder and _P2 marks two, and every constant in the list
     * follows this. Constants without a suffix contain no %s and no other percent sign, so they
     * format with no parameters.
     */
    INVALID_COMP_CONFIG_NO_DISC_P1(400,
        "Im Wettkampf \"%s\" sind die Disziplinen nicht korrekt konfiguriert. Bitte nehmen Sie Kontakt zu Ihrer oder Ihrem Landesbeauftragten auf."),
    ATHLETE_NOT_FOUND_IN_COMPETITION(404, "Teilnehmer konnte nicht in der Veranstaltung gefunden werden."),
    HEAT_NOT_FOUND(404, "Lauf konnte nicht gefunden werden."),
    NO_ATHLETE_DISCIPLINE(400, "Kein Teilnehmer auf dieser Position gefunden."),
    INVALID_COMP_CONFIG_EMPTY_DISCGROUP_P1(400,
        "Im Wettkampf \"%s\" sind die Disziplinen nicht korrekt konfiguriert (leere Disziplingruppe). Bitte nehmen Sie Kontakt zu Ihrer oder Ihrem Landesbeauftragten auf."),
    /**
     * The two placeholders are filled in order, the competition mode first and then the
     * competition name. For example, getFormattedMsg(GERMAN, "X", "Y") gives "Der Wettkampfmodus
     * "X" von "Y" ...". The HTML markup in the text passes through String.format unchanged.
     */
    NOT_SUPPORTED_MODE_P2(400,
        "Der Wettkampfmodus \"%s\" von \"%s\" wird in dieser Variante (\"MANNSCHAFTSMEHRKAMPF\", \"SONDERPROGRAMM\", \"DREIKAMPF_LEA\" und \"VARIABEL\") der Software nicht unterstützt, ggf. andere <a target=\"blank\" href=\"https://www.download.example/service/download-pas\">Softwareversion herunterladen</a>"),
    DIFF_MF_NOT_SUPPORTED_P1(400,
        "Der gemischte Wettkampf \"%s\" hat unterschiedliche Werte für TeilnehmerMixMinJungen und TeilnehmerMixMinMädchen. Dies wird aktuell von der Auswertungssoftware nicht unterstützt."),
    MIN_LANE_UNDERSHOOT(400, "Es müssen auf jeder Anlage mindestens 3 verfügbare Bahnen ausgewählt sein."),
    TEAM_SIZE_EXCEEDS_FIXED_BIB_RANGE(400,
        "Es gibt Mannschaften, die mehr Teilnehmer haben als die eingestellte feste Anzahl von Startnummern pro Mannschaft."),
    BIB_RANGE_UNDERSHOOT(400, "Erste Startnummer darf nicht kleiner als 1 sein."),
    LANES_NOT_MATCHING(409,
        "Es sind Bahnen belegt, die auf der entsprechenden Wettkampfanlage nicht verfügbar sind. Bitte korrigieren/neu einteilen."),
    GROUP_SIZE_EXCEEDED(409,
        "Die maximale Anzahl der Teilnehmer für eine Wettkampfanlage ist überschritten. Bitte korrigieren/neu einteilen."),
    ATHLETE_HAS_NO_TEAM(400, "Dem Teilnehmer ist keine Mannschaft zugewiesen."),
    /**
     * 403 (Forbidden) is used for a wrong event password.
     */
    INVALID_PASSWORD(403, "Ungültiges Veranstaltungspasswort"),
    LANE_ALREADY_OCCUPIED(500,
        "Eine Bahn der Wettkampfliste ist doppelt belegt, bitte vor dem Druck für den Zeitplaneintrag eine neue Laufeinteilung vornehmen."),
    DUPLICATE_LANE_OCCUPATION(500,
        "Der Zeitplaneintrag enhält doppelt belegte Bahnen, bitte im Wettkampflistenfenster prüfen und ggf. korrigieren."),
    AGECLASS_COMPETITION_MISMATCH(400,
        "Fehler: Die angefragten Wettkämpfe gehören zu verschiedenen Veranstaltungen."),
    MARK_DUPLICATE_LANE_OCCUPATION(400, "Eine Bahn der Wettkampfliste ist doppelt belegt, bitte korrigieren..."),
    SCHEDULE_CHANGE_PRINTED(409, "Es wurden schon Disziplinen gedruckt, Zeitplan trotzdem ändern?"),
    SHA_ALGORITHM_NOT_FOUND(500, "Interner Fehler: Hash-Algorithmus nicht gefunden"),
    INVALID_COMP_CONFIG_COMP_TYPE_NOT_FOUND_P1(400,
        "Die konfigurierte Wettkampfklasse \"%s\" wird von dieser Softwareversion nicht unterstützt. Prüfen Sie, ob eine Aktualisierung der Software vorhanden ist oder nehmen Sie Kontakt zum Support auf."),
    INVALID_COMP_CONFIG_TEMPLATE_NOT_FOUND_P1(400,
        "In diesem Wettkampf sind die Disziplinen nicht korrekt konfiguriert (Template \"%s\" konnte nicht gefunden werden). Prüfen Sie, ob eine Aktualisierung der Software vorhanden ist oder nehmen Sie Kontakt zum Support auf."),
    INT_ADAPT_XML_DISCSTUBIO_P1(500, "Interner Fehler beim Lesen des Auswertungstemplates für %s"),
    INT_UNKNOWN_SQUAD_ASSIGNMENT_TYPE_P1(500, "Interner Fehler: Riegenzuweisung %s ist nicht bekannt."),
    INT_RESULT_ASSIGNMENT_TYPE_P1(500, "Interner Fehler: Ergebniszuweisung %s ist nicht bekannt."),
    INT_UNKNOWN_FIELD_FORMAT_P1(500, "Interner Fehler: FieldFormat %s ist nicht bekannt."),
    DISCTEMPL_LOAD_ERROR_P2(400, "Unbekannten Disziplintyp '%s' für Sportart '%s' von Portal erhalten."),
    ADAPT_XML_NOCOMP(400, "Keine Wettkämpfe in den Importdaten vorhanden"),
    WKATYPE_ERR_P1(400,
        "Für Disziplintyp '%s' sind keine Wettkampfanlagen konfiguriert. Bitte prüfen Sie, ob eine Aktualisierung für die Auswertungssoftware vorhanden ist."),
    /**
     * Both READ_DISC entries with _P2 take the discipline name first and the competition name
     * second, matching the order of %s in their texts.
     */
    READ_DISC_INVWERT_P2(400,
        "Fehler in Portaldaten: Für Einzeldisziplin \"%s\" im Wettkampf \"%s\" muss das Feld 'inWertung' für gemischte Wettkämpfe durch 2 teilbar sein."),
    READ_DISC_INVGROUPSIZE_P2(400,
        "Fehler in Portaldaten: Für Disziplin \"%s\" im Wettkampf \"%s\" muss das Feld 'gruppenGroesse' muss für gemischte Wettkämpfe 1 oder durch 2 teilbar sein."),
    READ_DISC_NOWERT_P2(400,
        "Fehler in Portaldaten: Für Disziplin \"%s\" im Wettkampf \"%s\" ist das Feld 'inWertung' nicht gesetzt."),
    /**
     * Reports a failure while building another error message, with the detail passed as its single
     * parameter.
     */
    INT_ERROR_CREATING_EXCEPTION_P1(500, "Interner Fehler beim Erstellen der Fehlermeldung: %s"),
    /**
     * Example: INT_GENERIC_P1.getFormattedMsg(GERMAN, "timeout") yields "Interner Fehler:
     * timeout".
     */
    INT_GENERIC_P1(500, "Interner Fehler: %s"),
    TRX_START_ERR_ALREADYSTARTED(500, "Interner Fehler beim Starten einer Transaktion: Transaktion wurde bereits gestartet."),
    DISC_MISMATCH_P2(400,
        "Die Disziplinen %s und %s sind nicht kompatibel und können nicht auf eine Wettkampfliste gedruckt werden. Bitte Ablaufplan anpassen..."),
    DISC_RES_MISMATCH_P1(400,
        "Die Disziplin %s ist mit anderen Disziplinen ihres Zeitplaneintrags nicht kompatibel (unterschiedliches Ergebnisformat) und kann nicht auf einer Wettkampfliste dargestellt werden. Bitte Ablaufplan anpassen..."),
    NO_DISCS_IN_SCHEDULE(500, "Keine Disziplinen im Zeitplaneintrag: Leistungserfassung kann nicht dargestellt werden."),
    DISC_RESCHOICE_MISMATCH_P1(500,
        "Die Disziplin %s ist mit anderen Disziplinen ihres Zeitplaneintrags nicht kompatibel (unterschiedliche Ergebnismöglichkeiten) und kann nicht auf einer Wettkampfliste dargestellt werden. Bitte Ablaufplan anpassen..."),
    MIXEDMODE_ERROR(400,
        "In dieser Softwareversion können Wettkämpfe, die im Riegenmodus ausgetragen werden nicht mit Wettkämpfen im Matrix-Melde-Modus in einer Veranstaltung kombiniert werden."),
    DISC_PARTRES_MISMATCH_P1(400,
        "Die Disziplin %s ist mit anderen Disziplinen ihres Zeitplaneintrags nicht kompatibel und kann nicht auf einer Wettkampfliste dargestellt werden. Bitte Ablaufplan anpassen..."),
    DISC_PARTRESTYPE_MISMATCH_P1(400,
        "Die Disziplin %s ist mit anderen Disziplinen ihres Zeitplaneintrags nicht kompatibel (unterschiedliche Ergebnistypen) und kann nicht auf einer Wettkampfliste dargestellt werden. Bitte Ablaufplan anpassen..."),
    INT_ORDER_REQ_ON_NOT_ORDERED_SCHEDULE(400,
        "Interner Fehler: Es wurde versucht eine Ordnung auf einem nicht geordneten Zeitplan festzulegen."),
    /**
     * Status codes are set per constant and do not follow the "Interner Fehler" wording. This
     * internal error is 400, while DISC_RESCHOICE_MISMATCH_P1, a user-facing text, is 500.
     */
    INT_DISCPLACE_NOT_FOUND(400, "Interner Fehler: DisciplinePlace-Id nicht gefunden, aber keinen Backend-Fehler erhalten."),
    INT_REQ_ON_ORDERED_SCHEDULE(400,
        "Interner Fehler: Es wurde versucht Zeitplaneinträge auf einem geordneten Zeitplan festzulegen."),
    INT_SQUAD_REQ_ON_ORDERED_SCHEDULE(400,
        "Interner Fehler: Es wurde versucht eine Riegenordnung auf einem nicht geordneten Zeitplan festzulegen."),
    SCHEDULE_ITEM_EMPTY(400,
        "Interner Fehler: Es wurde versucht einen Zeitplaneintrag ohne Wettkampfanlagen zu speichern."),
    SQUAD_SCHEDULE_NOT_FOUND(400,
        "Interner Fehler: Zeitplan für Riegen nicht gefunden, aber keinen Backend-Fehler erhalten."),
    SQUAD_SCHEDULE_DISC_NOT_FOUND(400, "Interner Fehler: Disziplin für Riegen nicht gefunden"),
    SQUAD_SCHEDULE_READ_ONLY(400, "Wettkampfzeitplan ist schreibgeschützt."),
    ADAPT_XML_NODISC_P1(400, "Keine Disziplinen in Wettkampf '%s' vorhanden."),
    ADAPT_XML_EMPTYDISCGRP_P1(400, "Leere Disziplingruppe in Wettkampf '%s' vorhanden."),
    INT_NO_DISC_TEMPPLATE_P1(500,
        "Interner Fehler: Für die Disziplin mit ID %s ist kein Auswertungstemplate hinterlegt. Bitte ggf. Software aktualisieren."),
    NO_COMP_NAME(400, "Leerer Name einer Veranstaltung ist nicht gültig."),
    SQUAD_WITHOUT_AGECLASS(400,
        "Startdisziplin kann nur für Riegen generiert werden, die auch einem Wettkampf zugeordnet sind."),
    NOTHING_TO_PRINT_TEAM(404, "Noch keine Mannschaften vorhanden. Nichts zu drucken"),
    NO_ATHLETES(404, "Noch keine Teilnehmer importiert"),
    NOTHING_TO_PRINT_SQUAD(404, "Noch keine Riegen vorhanden. Nichts zu drucken"),
    NOTHING_TO_PRINT_SQUAD_TEAM(404, "Noch keine Mannschaften in Riegen vorhanden. Nichts zu drucken"),
    STREAM_CLOSING_ERROR(500, "Interner Fehler beim Schließen von Ressourcen"),
    INVALID_SPECIAL_PARAMETER_MAPPING(500,
        "Interner Fehler beim Erzeugen der Disziplineinstellungen: Ungültige Parameterverknüpfung"),
    NOTHING_TO_PRINT_DISC_DOCU(404, "Keine Disziplinen vorhanden. Nichts zu erstellen"),
    INVALID_PDF_DOCUMENT_UPLOADED(400,
        "Das hochgeladene PDF ist nicht lesbar. Bitte wählen Sie ein anderes Dokument aus."),
    EMPTY_REQUIRED_FIELD(400, "Pflichtangabe nicht gefunden"),
    SQUAD_NOT_FOUND(400, "Riege nicht gefunden"),
    INVALID_GENDER(400, "Geschlechtsangabe kann nicht zugeordnet werden"),
    INVALID_NUMBER(400, "Ungültiger Wert: Nur ganze Zahlen sind erlaubt"),
    ATHLETE_NOT_FOUND_FOR_ID(400, "Es konnte kein Teilnehmer dieser ID-Nummer in der Veranstaltung gefunden werden"),
    EMPTY_BIB(400, "Startnummer ist leer"),
    IMPORT_CHANGE_PRINTED(409, "Es wurden bereits Wettkampflisten gedruckt. Trotzdem importieren?"),
    EMPTY_FILE(400, "CSV-Datei ist leer. Nicht zu importieren"),
    MANDATORY_HEADER_NOT_FOUND(400, "Spaltenbezeichnung in Kopfzeile nicht gefunden"),
    SQUAD_AGECLASS_MISMATCH(400, "Riege gehört zu anderem Wettkampf wie Mannschaft"),
    ATHLETE_WITHOUT_TEAM(500, "Teilnehmer kann nicht umgehängt werden, da keine Mannschaft zugeordnet ist"),
    ATHLETE_WITHOUT_CLUB(500, "Teilnehmer kann nicht umgehängt werden, da keine Schule zugeordnet ist"),
    TEAM_AGECLASS_MISSMATCH(400,
        "Teilnehmer kann nicht in Mannschaft eines anderen Wettkampfs umgehängt werden"),
    TEAM_CLUB_MISSMATCH(400, "Teilnehmer kann nicht in Mannschaft einer anderen Schule umgehängt werden"),
    TEAM_CHANGE_PRINTED(409, "Es wurden bereits Wettkampflisten gedruckt. Trotzdem Teilnehmer umhängen?"),
    PARTICIPANT_DRAFT_STATE_WARNING(409,
        "Die aktuellen Teilnehmer wurden vor Meldeschluss importiert. Trotzdem erstellen?"),
    /**
     * The parameters are the discipline first and the heat or group second, matching "In Disziplin
     * %s, Lauf/Gruppe %s".
     */
    MIXED_INCOMPATIBLE_SQUADS_P2(409,
        "In Disziplin %s, Lauf/Gruppe %s sind mehrere Riegen mit unterschiedlichen Startzeitpunkten oder Wettkampfanlagen. Trotzdem erstellen?"),
    MISSING_RESULTS_WARNING(409, "Es wurden noch nicht alle Ergebnisse in dieser Ansicht erfasst. Trotzdem drucken?"),
    SCHEDULE_ITEM_NOT_FOUND_FOR_DISC(500,
        "Interner Fehler: Es konnte für diesen Lauf bzw. Gruppe kein Zeitplaneintrag für den Protokolldruck gefunden werden"),
    NO_TEAM_DISCIPLINE(400, "Staffeleinteilung für eine Einzeldisziplin angefragt"),
    DISCIPLINE_HAS_NO_MAX_RELAY_INFO(400,
        "Staffeleinteilung für Disziplin ohne Beschränkung der Starteranzahl angefragt"),
    /**
     * Last constant, closed by the semicolon. getId uses ordinal(), so new entries appended here
     * keep existing ids, while inserting one earlier shifts the ids of every constant after it.
     */
    RELAY_NO_FOUND_P1(400,
        "Staffel %s ist für diese Disziplin nicht gemeldet. Es können keine Änderungen an der Besetzung gespeichert werden.");

    /**
     * Per-constant map from language to message text, filled by the constructor. Language declares
     * only GERMAN, so the map holds at most one entry.
     */
    private Map<Language, String> messageMap = new HashMap<>();
    /**
     * HTTP status returned by getHttpStatusCode. It is not validated, so any int is kept.
     */
    private int httpStatusCode;

    /**
     * Each message argument goes to the language at the same index in Language.values(). For
     * example, with only GERMAN declared, (409, "a", "b") stores "a" for GERMAN and drops "b". A
     * language beyond the last message gets no entry, and getRawMsg's fallback covers it.
     */
    KnownWebClientExceptions(int httpStatusCode, String... languageMsgs) {
        Language[] languages = Language.values();
        // The double bound stops at whichever array is shorter, so neither index runs past its
        // array.
        for (int i = 0; i < languageMsgs.length && i < languages.length; i++) {
            messageMap.put(languages[i], languageMsgs[i]);
        }
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Returns ordinal(), the zero-based declaration position, boxed as Integer: UNKNOWN is 0 and
     * IMPORT_IO_ERROR is 1. Reordering, inserting or removing constants changes the ids of all
     * later entries, so any stored or compared id depends on this order.
     */
    public Integer getId() {
        return ordinal();
    }

    /**
     * Looks up the raw text via getRawMsg and fills its %s placeholders in order with the
     * parameters. With fewer parameters than placeholders, String.format throws
     * MissingFormatArgumentException. Extra parameters are ignored, and a null raw message makes
     * it throw NullPointerException.
     */
    public String getFormattedMsg(Language language, String... parameters) {
        // The cast hands the String array over as the varargs array itself, so each parameter
        // becomes its own format argument.
        return String.format(getRawMsg(language), (Object[]) parameters);
    }

    /**
     * Returns the unformatted text with placeholders intact.
     */
    public String getRawMsg(Language language) {
        String message = messageMap.get(language);
        // If there is no entry for the requested language, fall back to
        // ExceptionMapper.DEFAULT_LANGUAGE. If that has none either, null is returned.
        if (message == null) {
            message = messageMap.get(ExceptionMapper.DEFAULT_LANGUAGE);
        }
        return message;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * Package-private. It returns the constant's own map rather than a copy, so changes made
     * through it affect every later message lookup for that constant.
     */
    Map<Language, String> getLangMessageMap() {
        return messageMap;
    }
}
