package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Both fields are primitive ints, so both elements are always sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "count"
})
@XmlRootElement(name = "allocateBlancAthleteBarcode")
public class AllocateBlancAthleteBarcode {

    @XmlElement(name = "CompetitionID")
    protected int competitionID;
    // 0 is sent when unset. Nothing here checks that count is positive.
    @XmlElement(name = "Count")
    protected int count;

    /**
     * Gets the value of the competitionID property.
     * 
     */
    public int getCompetitionID() {
        return competitionID;
    }

    /**
     * Sets the value of the competitionID property.
     * 
     */
    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

    /**
     * Gets the value of the count property.
     * 
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     */
    public void setCount(int value) {
        this.count = value;
    }

}
