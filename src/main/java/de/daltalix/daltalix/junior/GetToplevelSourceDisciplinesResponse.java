package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"disciplines"})
@XmlRootElement(name = "getToplevelSourceDisciplinesResponse")
public class GetToplevelSourceDisciplinesResponse {

    // One Disciplines element is written per list entry, in list order; an empty list writes no
    // element.
    @XmlElement(name = "Disciplines")
    protected List<DisciplineType> disciplines;

    /**
     * Gets the value of the disciplines property, creating the list on first access.
     *
     * @return List<DisciplineType>
     */
    public List<DisciplineType> getDisciplines() {
        // The list is created lazily so the getter never returns null; callers add to the returned
        // list directly.
        if (disciplines == null) {
            disciplines = new ArrayList<DisciplineType>();
        }
        return this.disciplines;
    }

}
