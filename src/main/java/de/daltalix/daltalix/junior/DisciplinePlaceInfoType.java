/*
 * JAXB binding that adds an associatedDisciplines list to the inherited place data, and
 * DisciplinePlaceType extends it in turn. The getter creates the list lazily and returns the live
 * list for callers to fill. An empty list is written as no elements.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinePlaceInfoType", propOrder = {
        "associatedDisciplines"
})
@XmlSeeAlso({
        DisciplinePlaceType.class
})
public class DisciplinePlaceInfoType
        extends DisciplinePlaceInfoDataType {


    protected List<DisciplineType> associatedDisciplines;


    public List<DisciplineType> getAssociatedDisciplines() {
        if (associatedDisciplines == null) {
            associatedDisciplines = new ArrayList<>();
        }
        return this.associatedDisciplines;
    }

}
