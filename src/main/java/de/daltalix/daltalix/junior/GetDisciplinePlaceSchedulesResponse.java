package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of all schedules of discipline places
 *
 * <p>Java class for getDisciplinePlaceSchedulesResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinePlaceSchedulesResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="disciplinePlaceSchedule" type="{}disciplinePlaceScheduleType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplinePlaceSchedule"})
@XmlRootElement(name = "getDisciplinePlaceSchedulesResponse")
public class GetDisciplinePlaceSchedulesResponse {

  // There is no @XmlElement, so each entry is written as a repeated disciplinePlaceSchedule
  // element named after this singular field. Renaming the field changes the XML.
  protected List<DisciplinePlaceScheduleType> disciplinePlaceSchedule;

  /**
   * Gets the value of the disciplinePlaceSchedule property.
   *
   */
  public List<DisciplinePlaceScheduleType> getDisciplinePlaceSchedule() {
    // Created on first access so callers never get null. With no setter, schedules are added to
    // this returned list, and an empty list writes no elements.
    if (disciplinePlaceSchedule == null) {
      disciplinePlaceSchedule = new ArrayList<DisciplinePlaceScheduleType>();
    }
    return this.disciplinePlaceSchedule;
  }
}
