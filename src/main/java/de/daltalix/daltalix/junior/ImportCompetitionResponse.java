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
@XmlType(name = "", propOrder = {"competitionID", "warning"})
@XmlRootElement(name = "importCompetitionResponse")
public class ImportCompetitionResponse {

    // Primitive int: a missing CompetitionID reads as 0.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // Written as the constant name, e.g. OLD_FILE_VERSION; a null warning omits the element.
    @XmlElement(name = "Warning")
    @XmlSchemaType(name = "string")
    protected ImportWarningType warning;

    /**
     * Ruft den Wert der competitionID-Eigenschaft ab.
     *
     */
    public int getCompetitionID() {
        return competitionID;
    }

    /**
     * Legt den Wert der competitionID-Eigenschaft fest.
     *
     */
    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

    /**
     * Ruft den Wert der warning-Eigenschaft ab.
     *
     */
    public ImportWarningType getWarning() {
        return warning;
    }

    /**
     * Legt den Wert der warning-Eigenschaft fest.
     *
     */
    public void setWarning(ImportWarningType value) {
        this.warning = value;
    }

}
