package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"competitionName", "competitionDate", "xmlStream"})
@XmlRootElement(name = "importCompetition")
public class ImportCompetition {

    // Optional; a null name omits CompetitionName.
    @XmlElement(name = "CompetitionName")
    protected String competitionName;
    // Marshalled as xs:date, so only the calendar's year, month, day and any timezone are written;
    // time fields are dropped.
    @XmlElement(name = "CompetitionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar competitionDate;
    // Required in the schema only. It is sent as text content, so markup inside the string is
    // escaped on marshalling, e.g. '<' becomes '&lt;'.
    @XmlElement(name = "XmlStream", required = true)
    protected String xmlStream;

    /**
     * Ruft den Wert der competitionName-Eigenschaft ab.
     *
     */
    public String getCompetitionName() {
        return competitionName;
    }

    /**
     * Legt den Wert der competitionName-Eigenschaft fest.
     *
     */
    public void setCompetitionName(String value) {
        this.competitionName = value;
    }

    /**
     * Ruft den Wert der competitionDate-Eigenschaft ab.
     *
     */
    public XMLGregorianCalendar getCompetitionDate() {
        return competitionDate;
    }

    /**
     * Legt den Wert der competitionDate-Eigenschaft fest.
     *
     */
    public void setCompetitionDate(XMLGregorianCalendar value) {
        this.competitionDate = value;
    }

    /**
     * Ruft den Wert der xmlStream-Eigenschaft ab.
     *
     */
    public String getXmlStream() {
        return xmlStream;
    }

    /**
     * Legt den Wert der xmlStream-Eigenschaft fest.
     *
     */
    public void setXmlStream(String value) {
        this.xmlStream = value;
    }

}
