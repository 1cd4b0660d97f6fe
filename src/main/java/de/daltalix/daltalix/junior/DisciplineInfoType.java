package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Base of DisciplineType. propOrder fixes the element sequence, and new fields must be placed to
 * match the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineInfoType", propOrder = {
        "name",
        "resultAssignment",
        "resultTableType",
        "ageClassId",
        "squadAssignment",
        "maxParticipantsPerHeat",
        "resultPerRowConstraint",
        "externalCompetitionSystemId",
        "ageClassSortIndex",
        "participantsPerStarter",
        "teamParticipantsConstraints",
        "maleParticipantsPerStarter",
        "femaleParticipantsPerStarter"
})
@XmlSeeAlso({
        DisciplineType.class
})
public class DisciplineInfoType {

    // name, resultAssignment and resultTableType are the only required elements. All later fields
    // are optional, and null leaves them out of the XML.
    @XmlElement(required = true)
    protected String name;
    // Written as the enum's string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ResultAssignmentType resultAssignment;
    @XmlElement(required = true)
    protected ResultTableType resultTableType;
    // Boxed Integer fields are null when not set, and unboxing them into an int then throws
    // NullPointerException.
    protected Integer ageClassId;
    // Optional, and written as the enum's string value when set.
    @XmlSchemaType(name = "string")
    protected SquadAssignmentType squadAssignment;
    protected Integer maxParticipantsPerHeat;
    // IntegerConstraints is used for the range-type settings; each may be null when not given.
    protected IntegerConstraints resultPerRowConstraint;
    protected String externalCompetitionSystemId;
    protected Integer ageClassSortIndex;
    protected Integer participantsPerStarter;
    protected IntegerConstraints teamParticipantsConstraints;
    protected IntegerConstraints maleParticipantsPerStarter;
    protected IntegerConstraints femaleParticipantsPerStarter;

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the resultAssignment property.
     */
    public ResultAssignmentType getResultAssignment() {
        return resultAssignment;
    }

    /**
     * Sets the value of the resultAssignment property.
     */
    public void setResultAssignment(ResultAssignmentType value) {
        this.resultAssignment = value;
    }

    /**
     * Gets the value of the resultTableType property.
     */
    public ResultTableType getResultTableType() {
        return resultTableType;
    }

    /**
     * Sets the value of the resultTableType property.
     */
    public void setResultTableType(ResultTableType value) {
        this.resultTableType = value;
    }

    /**
     * Gets the value of the ageClassId property.
     */
    public Integer getAgeClassId() {
        return ageClassId;
    }

    /**
     * Sets the value of the ageClassId property.
     */
    public void setAgeClassId(Integer value) {
        this.ageClassId = value;
    }

    /**
     * Gets the value of the squadAssignment property.
     */
    public SquadAssignmentType getSquadAssignment() {
        return squadAssignment;
    }

    /**
     * Sets the value of the squadAssignment property.
     */
    public void setSquadAssignment(SquadAssignmentType value) {
        this.squadAssignment = value;
    }

    /**
     * Gets the value of the maxParticipantsPerHeat property.
     */
    public Integer getMaxParticipantsPerHeat() {
        // May be null; callers must check it before using it as a heat size limit.
        return maxParticipantsPerHeat;
    }

    /**
     * Sets the value of the maxParticipantsPerHeat property.
     */
    public void setMaxParticipantsPerHeat(Integer value) {
        this.maxParticipantsPerHeat = value;
    }

    /**
     * Gets the value of the resultPerRowConstraint property.
     */
    public IntegerConstraints getResultPerRowConstraint() {
        return resultPerRowConstraint;
    }

    /**
     * Sets the value of the resultPerRowConstraint property.
     */
    public void setResultPerRowConstraint(IntegerConstraints value) {
        this.resultPerRowConstraint = value;
    }

    /**
     * Gets the value of the externalCompetitionSystemId property.
     */
    public String getExternalCompetitionSystemId() {
        return externalCompetitionSystemId;
    }

    /**
     * Sets the value of the externalCompetitionSystemId property.
     */
    public void setExternalCompetitionSystemId(String value) {
        this.externalCompetitionSystemId = value;
    }

    /**
     * Gets the value of the ageClassSortIndex property.
     */
    public Integer getAgeClassSortIndex() {
        return ageClassSortIndex;
    }

    /**
     * Sets the value of the ageClassSortIndex property.
     */
    public void setAgeClassSortIndex(Integer value) {
        this.ageClassSortIndex = value;
    }

    /**
     * Gets the value of the participantsPerStarter property.
     */
    public Integer getParticipantsPerStarter() {
        // May be null. The male and female counts below are separate IntegerConstraints values,
        // not this Integer.
        return participantsPerStarter;
    }

    /**
     * Sets the value of the participantsPerStarter property.
     */
    public void setParticipantsPerStarter(Integer value) {
        this.participantsPerStarter = value;
    }

    /**
     * Gets the value of the teamParticipantsConstraints property.
     */
    public IntegerConstraints getTeamParticipantsConstraints() {
        return teamParticipantsConstraints;
    }

    /**
     * Sets the value of the teamParticipantsConstraints property.
     */
    public void setTeamParticipantsConstraints(IntegerConstraints value) {
        this.teamParticipantsConstraints = value;
    }

    /**
     * Gets the value of the maleParticipantsPerStarter property.
     */
    public IntegerConstraints getMaleParticipantsPerStarter() {
        return maleParticipantsPerStarter;
    }

    /**
     * Sets the value of the maleParticipantsPerStarter property.
     */
    public void setMaleParticipantsPerStarter(IntegerConstraints value) {
        this.maleParticipantsPerStarter = value;
    }

    /**
     * Gets the value of the femaleParticipantsPerStarter property.
     */
    public IntegerConstraints getFemaleParticipantsPerStarter() {
        return femaleParticipantsPerStarter;
    }

    /**
     * Sets the value of the femaleParticipantsPerStarter property.
     */
    public void setFemaleParticipantsPerStarter(IntegerConstraints value) {
        this.femaleParticipantsPerStarter = value;
    }

}
