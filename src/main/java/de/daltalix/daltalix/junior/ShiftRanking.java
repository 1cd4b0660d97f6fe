package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DisciplineID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Attempt" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="StartRank" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Offset" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"disciplineID", "attempt", "startRank", "offset"})
@XmlRootElement(name = "shiftRanking")
public class ShiftRanking {

    // The XML names are capitalised (DisciplineID, Attempt, StartRank, Offset) while propOrder
    // lists the Java field names, so both must change together when a field is renamed.
    @XmlElement(name = "DisciplineID")
    protected int disciplineID;
    // All four values are primitive ints. Each is always written, and a missing element leaves the
    // field at 0, which looks the same as an explicit 0.
    @XmlElement(name = "Attempt")
    protected int attempt;
    @XmlElement(name = "StartRank")
    protected int startRank;
    // Offset is a plain signed int with no range in the schema, so negative values are allowed.
    @XmlElement(name = "Offset")
    protected int offset;

    /**
     * Gets the value of the disciplineID property.
     */
    public int getDisciplineID() {
        return disciplineID;
    }

    /**
     * Sets the value of the disciplineID property.
     */
    public void setDisciplineID(int value) {
        this.disciplineID = value;
    }

    /**
     * Gets the value of the attempt property.
     */
    public int getAttempt() {
        return attempt;
    }

    /**
     * Sets the value of the attempt property.
     */
    public void setAttempt(int value) {
        this.attempt = value;
    }

    /**
     * Gets the value of the startRank property.
     */
    public int getStartRank() {
        return startRank;
    }

    /**
     * Sets the value of the startRank property.
     */
    public void setStartRank(int value) {
        this.startRank = value;
    }

    /**
     * Gets the value of the offset property.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     */
    public void setOffset(int value) {
        this.offset = value;
    }

}
