/*
 * JAXB binding that adds a disciplines list to the inherited startRecommended flag, and
 * DisciplineGroupType extends it in turn. getDisciplines creates the list on first call and
 * returns the live list, so callers add entries directly, and there is no setter.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplineGroupInfoType", propOrder = {
        "disciplines"
})
@XmlSeeAlso({
        DisciplineGroupType.class
})
public class DisciplineGroupInfoType
        extends DisciplineGroupInfoDataType {

    @XmlElement(required = true)
    protected List<DisciplineType> disciplines;

    /**
     * Gets the value of the disciplines property.
     */
    public List<DisciplineType> getDisciplines() {
        if (disciplines == null) {
            disciplines = new ArrayList<>();
        }
        return this.disciplines;
    }

}
