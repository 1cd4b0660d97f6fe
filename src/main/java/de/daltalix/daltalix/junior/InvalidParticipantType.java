package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für InvalidParticipantType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvalidParticipantType", propOrder = {"failedConstraints", "failedObject"})
public class InvalidParticipantType {

    // FailedConstraints precedes FailedObject in the XML, as fixed by propOrder.
    @XmlElement(name = "FailedConstraints", required = true)
    protected FailedParticipantConstraintType failedConstraints;
    // Both are required only in the schema; either field can still be null here.
    @XmlElement(name = "FailedObject", required = true)
    protected FailedObjectType failedObject;

    /**
     * Ruft den Wert der failedConstraints-Eigenschaft ab.
     *
     */
    public FailedParticipantConstraintType getFailedConstraints() {
        return failedConstraints;
    }

    /**
     * Legt den Wert der failedConstraints-Eigenschaft fest.
     *
     */
    public void setFailedConstraints(FailedParticipantConstraintType value) {
        this.failedConstraints = value;
    }

    /**
     * Ruft den Wert der failedObject-Eigenschaft ab.
     *
     */
    public FailedObjectType getFailedObject() {
        return failedObject;
    }

    /**
     * Legt den Wert der failedObject-Eigenschaft fest.
     *
     */
    public void setFailedObject(FailedObjectType value) {
        this.failedObject = value;
    }

}
