/*
 * JAXB binding that pairs one required DisciplinePlace with its ScheduleItems, under the
 * capitalised element names set in XmlElement. disciplinePlace has a getter and a setter and stays
 * null until set. scheduleItems has no setter: it is created on first get and modified in place.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinePlaceScheduleType", propOrder = {
        "disciplinePlace",
        "scheduleItems"
})
public class DisciplinePlaceScheduleType {

    @XmlElement(name = "DisciplinePlace", required = true)
    protected DisciplinePlaceLightType disciplinePlace;
    @XmlElement(name = "ScheduleItems")
    protected List<ScheduleItemType> scheduleItems;

    /**
     * Gets the value of the disciplinePlace property.
     */
    public DisciplinePlaceLightType getDisciplinePlace() {
        return disciplinePlace;
    }

    /**
     * Sets the value of the disciplinePlace property.
     */
    public void setDisciplinePlace(DisciplinePlaceLightType value) {
        this.disciplinePlace = value;
    }

    /**
     * Gets the value of the scheduleItems property.
     */
    public List<ScheduleItemType> getScheduleItems() {
        // Because the list is created here, an object unmarshalled without any ScheduleItems
        // elements still returns an empty list, never null.
        if (scheduleItems == null) {
            scheduleItems = new ArrayList<>();
        }
        return this.scheduleItems;
    }

}
