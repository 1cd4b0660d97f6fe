package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Adds disciplineGroupId after the inherited startRecommended and disciplines elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineGroupType", propOrder = {
        "disciplineGroupId"
})
public class DisciplineGroupType
        extends DisciplineGroupInfoType {

    // Primitive, so it reads as 0 when the element is absent.
    protected int disciplineGroupId;

    /**
     * Gets the value of the disciplineGroupId property.
     */
    public int getDisciplineGroupId() {
        return disciplineGroupId;
    }

    /**
     * Sets the value of the disciplineGroupId property.
     */
    public void setDisciplineGroupId(int value) {
        this.disciplineGroupId = value;
    }

}
