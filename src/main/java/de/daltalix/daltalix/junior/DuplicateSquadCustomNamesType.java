package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds two squads and a competition, written in that order; all three are declared required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateSquadCustomNamesType", propOrder = {
        "squad1",
        "squad2",
        "competition"
})
public class DuplicateSquadCustomNamesType {

    // Required only in the schema; an unmarshalled instance may still hold null here if the
    // element is missing.
    @XmlElement(name = "Squad1", required = true)
    protected SquadType squad1;
    @XmlElement(name = "Squad2", required = true)
    protected SquadType squad2;
    // The same holds for Competition, so check all three before dereferencing.
    @XmlElement(name = "Competition", required = true)
    protected CompetitionType competition;

    /**
     * Gets the value of the squad1 property.
     *
     * @return
     *     possible object is
     *     {@link SquadType }
     *
     */
    public SquadType getSquad1() {
        return squad1;
    }

    /**
     * Sets the value of the squad1 property.
     *
     * @param value
     *     allowed object is
     *     {@link SquadType }
     *
     */
    public void setSquad1(SquadType value) {
        this.squad1 = value;
    }

    /**
     * Gets the value of the squad2 property.
     *
     * @return
     *     possible object is
     *     {@link SquadType }
     *
     */
    public SquadType getSquad2() {
        return squad2;
    }

    /**
     * Sets the value of the squad2 property.
     *
     * @param value
     *     allowed object is
     *     {@link SquadType }
     *
     */
    public void setSquad2(SquadType value) {
        this.squad2 = value;
    }

    /**
     * Gets the value of the competition property.
     *
     * @return
     *     possible object is
     *     {@link CompetitionType }
     *
     */
    public CompetitionType getCompetition() {
        return competition;
    }

    /**
     * Sets the value of the competition property.
     *
     * @param value
     *     allowed object is
     *     {@link CompetitionType }
     *
     */
    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

}
