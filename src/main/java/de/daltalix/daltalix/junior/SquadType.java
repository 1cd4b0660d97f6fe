package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SquadType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="SquadType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema-instance}squadInfoType">
 *       &lt;sequence>
 *         &lt;element name="squadId" type="{http://www.w3.org/2001/XMLSchema-instance}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SquadType", propOrder = {"squadId"})
public class SquadType
        extends SquadInfoType {

    // A marshalled SquadType lists orderIndex, customName, ageClass, assignedTeams, then squadId.
    // squadId is a primitive, so it is always written and reads as 0 when absent.
    protected int squadId;

    /**
     * Gets the value of the squadId property.
     */
    public int getSquadId() {
        return squadId;
    }

    /**
     * Sets the value of the squadId property.
     */
    public void setSquadId(int value) {
        this.squadId = value;
    }

}
