/*
 * Request payload for removeDisciplin: a DisciplinID followed by two flags, in propOrder sequence.
 * All fields are primitive, so every element is written on marshal and missing ones unmarshal to 0
 * or false.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplinID",
    "forceRemove",
    "forceRemoveScheduleItems"
})
@XmlRootElement(name = "removeDisciplin")
public class RemoveDisciplin {

    @XmlElement(name = "DisciplinID")
    protected int disciplinID;
    // Both flags use their field names as element names; because they are primitive, false and
    // absent look the same to the receiver.
    protected boolean forceRemove;
    protected boolean forceRemoveScheduleItems;

    public int getDisciplinID() {
        return disciplinID;
    }

    public void setDisciplinID(int value) {
        this.disciplinID = value;
    }

    public boolean isForceRemove() {
        return forceRemove;
    }

    public void setForceRemove(boolean value) {
        this.forceRemove = value;
    }

    public boolean isForceRemoveScheduleItems() {
        return forceRemoveScheduleItems;
    }

    public void setForceRemoveScheduleItems(boolean value) {
        this.forceRemoveScheduleItems = value;
    }

}
