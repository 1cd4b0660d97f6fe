/*
 * Converts between java.util.Date and either formatted text or XML calendar values, always using
 * the JVM's default time zone. Text conversion goes through LocalDateTime, so the formatter must
 * supply both date and time fields. The XML conversions pass null through unchanged.
 */
package de.daltalix.junior.tools;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class DateTool {
	
	public static String formatDate(Date date, DateTimeFormatter formatter) {
		// Example: with the default zone one hour ahead of UTC, an instant at 10:00 UTC is
		// formatted as 11:00.
		return formatter.format(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime());
	}
	
	public static Date parseDate(String s, DateTimeFormatter formatter) throws DateTimeParseException {
		// The text is read as local time in the default zone; a pattern without time fields makes
		// LocalDateTime.parse throw DateTimeParseException.
		return Date.from(LocalDateTime.parse(s, formatter).atZone(ZoneId.systemDefault()).toInstant());
	}
	
	public static XMLGregorianCalendar convertDate(Date date) {
        if (date == null)
            return null;

        // The calendar carries the default zone, which becomes the timezone offset of the XML
        // value.
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(date);
        XMLGregorianCalendar cal;
        try {
            // A new DatatypeFactory is obtained on each call; failure to create one is rethrown
            // unchecked.
            cal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
        } catch (DatatypeConfigurationException e) {
            // unexpected fault
            throw new RuntimeException("Error setting date", e);
        }
        return cal;
    }
	
	public static Date toTime(XMLGregorianCalendar time) {
        Date result = null;
        if (time != null)
                result = time.toGregorianCalendar().getTime();

        return result;
	}
}
