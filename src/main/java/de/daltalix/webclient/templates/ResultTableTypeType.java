package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultTableTypeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ResultTableTypeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="team" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="resultsPerRow" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultTableTypeType", propOrder = {
    "team",
    "resultsPerRow"
})
public class ResultTableTypeType {

    protected boolean team;
    protected int resultsPerRow;

    /**
     * Gets the value of the team property.
     * 
     */
    public boolean isTeam() {
        return team;
    }

    /**
     * Sets the value of the team property.
     * 
     */
    public void setTeam(boolean value) {
        this.team = value;
    }

    /**
     * Gets the value of the resultsPerRow property (number of attempts).
     * 
     */
    public int getResultsPerRow() {
        return resultsPerRow;
    }

    /**
     * Sets the value of the resultsPerRow property.
     * 
     */
    public void setResultsPerRow(int value) {
        this.resultsPerRow = value;
    }

}
