/*
 * Request payload for removeDisciplinePlace: an int ID followed by an optional
 * ForceRemoveScheduleItem flag.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplinePlaceId",
    "forceRemoveScheduleItem"
})
@XmlRootElement(name = "removeDisciplinePlace")
public class RemoveDisciplinePlace {

    @XmlElement(name = "DisciplinePlaceId")
    protected int disciplinePlaceId;
    // Boxed Boolean: null means the element was absent and keeps it out of marshalled XML.
    @XmlElement(name = "ForceRemoveScheduleItem")
    protected Boolean forceRemoveScheduleItem;

    public int getDisciplinePlaceId() {
        return disciplinePlaceId;
    }

    public void setDisciplinePlaceId(int value) {
        this.disciplinePlaceId = value;
    }

    // May return null, so callers must check before unboxing to avoid NullPointerException.
    public Boolean isForceRemoveScheduleItem() {
        return forceRemoveScheduleItem;
    }

    public void setForceRemoveScheduleItem(Boolean value) {
        this.forceRemoveScheduleItem = value;
    }

}
