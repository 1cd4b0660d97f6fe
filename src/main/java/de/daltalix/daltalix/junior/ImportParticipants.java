package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"competitionId", "importStreamFormat", "importStream", "overridePolicy"})
@XmlRootElement(name = "importParticipants")
public class ImportParticipants {

    // There is no @XmlElement here, so the element name defaults to the field name competitionId,
    // unlike the capitalised names in the other classes. As a primitive it is always written, and
    // it reads as 0 when absent.
    protected int competitionId;
    // The element name defaults to importStreamFormat.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ParticipantsImportStreamFormatType importStreamFormat;
    // Required only in the schema; the setter accepts null.
    @XmlElement(required = true)
    protected String importStream;
    // Not marked required, so a null value omits overridePolicy.
    @XmlSchemaType(name = "string")
    protected OverridePolicyType overridePolicy;

    /**
     * Ruft den Wert der CompetitionId-Eigenschaft ab.
     *
     */
    public int getCompetitionId() {
        return this.competitionId;
    }

    /**
     * Legt den Wert der CompetitionId-Eigenschaft fest.
     *
     */
    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

    /**
     * Ruft den Wert der ImportStreamFormat-Eigenschaft ab.
     *
     */
    public ParticipantsImportStreamFormatType getImportStreamFormat() {
        return this.importStreamFormat;
    }

    /**
     * Legt den Wert der ImportStreamFormat-Eigenschaft fest.
     *
     */
    public void setImportStreamFormat(ParticipantsImportStreamFormatType value) {
        this.importStreamFormat = value;
    }

    /**
     * Ruft den Wert der ImportStream-Eigenschaft ab.
     *
     */
    public String getImportStream() {
        return this.importStream;
    }

    /**
     * Legt den Wert der ImportStream-Eigenschaft fest.
     *
     */
    public void setImportStream(String value) {
        this.importStream = value;
    }

    /**
     * Ruft den Wert der OverridePolicy-Eigenschaft ab.
     *
     */
    public OverridePolicyType getOverridePolicy() {
        return this.overridePolicy;
    }

    /**
     * Legt den Wert der OverridePolicy-Eigenschaft fest.
     *
     */
    public void setOverridePolicy(OverridePolicyType value) {
        this.overridePolicy = value;
    }

}
