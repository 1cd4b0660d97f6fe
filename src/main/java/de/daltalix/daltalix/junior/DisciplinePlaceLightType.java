/*
 * JAXB binding that extends the inherited place data with an int disciplinePlaceId. The id is 0
 * until it is set, and being primitive it is always written.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinePlaceLightType", propOrder = {
        "disciplinePlaceId"
})
public class DisciplinePlaceLightType
        extends DisciplinePlaceInfoDataType {

    protected int disciplinePlaceId;


    public int getDisciplinePlaceId() {
        return disciplinePlaceId;
    }


    public void setDisciplinePlaceId(int value) {
        this.disciplinePlaceId = value;
    }

}
