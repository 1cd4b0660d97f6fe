/*
 * Converts java.util.Date to and from XML text holding only the time of day, as HH:mm:ss, using
 * DateTool. When text fails to parse with that pattern, reading falls back to
 * DatatypeConverter.parseDate.
 */
package de.daltalix.junior.persistence.jaxb;

import de.daltalix.junior.tools.DateTool;

import jakarta.xml.bind.DatatypeConverter;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

public class TimeAdapter extends XmlAdapter<String, Date> {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");
    
    @Override
    public String marshal(Date date) throws Exception {
        return DateTool.formatDate(date, FORMAT);
    }

    @Override
    public Date unmarshal(String s) throws Exception {
        try {
            return DateTool.parseDate(s, FORMAT);
        } catch (DateTimeParseException e) {
            return DatatypeConverter.parseDate(s).getTime();
        }
    }
}
