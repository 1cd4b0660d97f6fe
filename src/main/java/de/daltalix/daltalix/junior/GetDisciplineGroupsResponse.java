package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Enthält eine Liste mit allen Disziplinengruppen, die bereits in einem Wettkampf hinterlegt sind.
 *
 * <p>Java class for getDisciplineGroupsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineGroupsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DisciplineGroups" type="{}disciplineGroupType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplineGroups"})
@XmlRootElement(name = "getDisciplineGroupsResponse")
public class GetDisciplineGroupsResponse {

  // Each group is a repeated DisciplineGroups element with no wrapper. An empty list and a null
  // field both produce no elements.
  @XmlElement(name = "DisciplineGroups")
  protected List<DisciplineGroupType> disciplineGroups;

  /**
   * Gets the value of the disciplineGroups property.
   *
   */
  public List<DisciplineGroupType> getDisciplineGroups() {
    // Created on first call so the getter never returns null. No setter exists, so building a
    // response means adding to the returned live list.
    if (disciplineGroups == null) {
      disciplineGroups = new ArrayList<DisciplineGroupType>();
    }
    return this.disciplineGroups;
  }
}
