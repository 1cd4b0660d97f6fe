package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access binds disciplinePlaceId directly; its element comes after the elements inherited
 * from DisciplinePlaceInfoType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinePlaceType", propOrder = {
        "disciplinePlaceId"
})
public class DisciplinePlaceType
        extends DisciplinePlaceInfoType {

    // This is a primitive, so a missing element reads as 0 and the element is always written.
    protected int disciplinePlaceId;

    /**
     * Gets the value of the disciplinePlaceId property.
     *
     */
    public int getDisciplinePlaceId() {
        return disciplinePlaceId;
    }

    /**
     * Sets the value of the disciplinePlaceId property.
     *
     */
    public void setDisciplinePlaceId(int value) {
        this.disciplinePlaceId = value;
    }

}
