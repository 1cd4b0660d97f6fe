package de.daltalix.webclient.rest.services.helper;

import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.CSVImportErrors;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lesen und Schreiben von CSV-Dateien (UTF-8, Trennzeichen ';', Werte ggf. in doppelten Anführungszeichen)
 */
public class CsvHelper {

	public static final Charset CHARSET = StandardCharsets.UTF_8;
	public static final byte[] BYTE_ORDER_MARK_UTF8 = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

	private static final char SEPARATOR = ';';
	private static final char QUOTE = '"';
	// Schlüssel, unter dem die Originalzeile abgelegt wird (siehe LineError)
	private static final String RAW_LINE_KEY = "RawLine";

	/**
	 * Liest eine CSV-Datei mit Kopfzeile. Jede Datenzeile wird als Map Spaltenname -> Wert geliefert, leere Zellen sind
	 * null. Unter "RawLine" steht die Originalzeile. Zeilen ohne Werte werden übersprungen.
	 */
	public static List<Map<String, String>> scanCSV(InputStream csvStream, List<String> mandatoryColumns, CSVImportErrors importErrors) throws APJRestException {
		String content;
		try {
			content = new String(csvStream.readAllBytes(), CHARSET);
		} catch (IOException e) {
			throw new APJRestException(KnownWebClientExceptions.IMPORT_IO_ERROR, e);
		}
		if (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}

		List<Map<String, String>> result = new ArrayList<>();
		List<String> header = null;
		int pos = 0;
		while (pos < content.length()) {
			List<String> cells = new ArrayList<>();
			int start = pos;
			pos = readRecord(content, pos, cells);
			String rawLine = content.substring(start, pos).replaceAll("[\r\n]+$", "");
			if (cells.stream().allMatch(String::isEmpty)) {
				continue;
			}
			if (header == null) {
				header = new ArrayList<>();
				for (String cell : cells) {
					header.add(cell.trim());
				}
				for (String column : mandatoryColumns) {
					if (!header.contains(column)) {
						throw new APJRestException(KnownWebClientExceptions.MANDATORY_HEADER_NOT_FOUND, column);
					}
				}
				continue;
			}
			Map<String, String> line = new HashMap<>();
			for (int i = 0; i < header.size() && i < cells.size(); i++) {
				String cell = cells.get(i);
				line.put(header.get(i), cell.isEmpty() ? null : cell);
			}
			line.put(RAW_LINE_KEY, rawLine);
			result.add(line);
		}
		if (result.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.EMPTY_FILE);
		}
		return result;
	}

	/**
	 * Liest einen Datensatz ab pos in cells und liefert die Position hinter dem Zeilenende.
	 * Zeilenumbrüche innerhalb von Anführungszeichen gehören zum Wert.
	 */
	private static int readRecord(String content, int pos, List<String> cells) {
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		while (pos < content.length()) {
			char c = content.charAt(pos++);
			if (quoted) {
				if (c == QUOTE) {
					if (pos < content.length() && content.charAt(pos) == QUOTE) {
						cell.append(QUOTE);
						pos++;
					} else {
						quoted = false;
					}
				} else {
					cell.append(c);
				}
			} else if (c == QUOTE && cell.isEmpty()) {
				quoted = true;
			} else if (c == SEPARATOR) {
				cells.add(cell.toString());
				cell.setLength(0);
			} else if (c == '\r' || c == '\n') {
				if (c == '\r' && pos < content.length() && content.charAt(pos) == '\n') {
					pos++;
				}
				break;
			} else {
				cell.append(c);
			}
		}
		cells.add(cell.toString());
		return pos;
	}

	/**
	 * Maskiert einen Wert für die CSV-Ausgabe: Werte mit Trennzeichen, Anführungszeichen oder Zeilenumbruch werden in
	 * Anführungszeichen gesetzt, enthaltene Anführungszeichen verdoppelt.
	 */
	public static String getCsvEscaped(String value) {
		if (value == null) {
			return "";
		}
		if (value.indexOf(SEPARATOR) < 0 && value.indexOf(QUOTE) < 0 && value.indexOf('\r') < 0 && value.indexOf('\n') < 0) {
			return value;
		}
		return QUOTE + value.replace("\"", "\"\"") + QUOTE;
	}
}
