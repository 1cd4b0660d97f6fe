/*
 * Request body bound by JAXB to the getSquadDiscAssignments element, holding one DisciplinID
 * integer accessed directly through the field.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplinID"
})
@XmlRootElement(name = "getSquadDiscAssignments")
public class GetSquadDiscAssignments {

    // A primitive int, so an unset value reads and marshals as 0 rather than being left out of the
    // XML.
    @XmlElement(name = "DisciplinID")
    protected int disciplinID;

    /**
     * Gets the value of the disciplinID property.
     * 
     */
    public int getDisciplinID() {
        return disciplinID;
    }

    /**
     * Sets the value of the disciplinID property.
     * 
     */
    public void setDisciplinID(int value) {
        this.disciplinID = value;
    }

}
