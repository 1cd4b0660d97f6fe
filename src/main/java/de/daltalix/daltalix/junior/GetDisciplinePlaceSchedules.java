package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Get the schedules of discipline places.
 *
 * <p>Java class for getDisciplinePlaceSchedules complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplinePlaceSchedules"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="competitionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="disciplinePlaceIds" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"competitionId", "disciplinePlaceIds"})
@XmlRootElement(name = "getDisciplinePlaceSchedules")
public class GetDisciplinePlaceSchedules {

  // The field is unannotated, so the element is competitionId in lowercase, unlike CompetitionId
  // in getDisciplineInfo. It is optional and boxed, and null omits it.
  protected Integer competitionId;

  // type = Integer.class writes each id as its own repeated disciplinePlaceIds element, so ids 3
  // and 7 become two elements. Both filters are optional, so a request may carry neither.
  @XmlElement(type = Integer.class)
  protected List<Integer> disciplinePlaceIds;

  /**
   * Gets the value of the competitionId property.
   *
   *     <p>Note that unboxing of the return value can result in NullPointerException if the getter
   *     returns null.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getCompetitionId() {
    return competitionId;
  }

  /**
   * Sets the value of the competitionId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setCompetitionId(Integer value) {
    this.competitionId = value;
  }

  /**
   * Gets the value of the disciplinePlaceIds property.
   *
   */
  public List<Integer> getDisciplinePlaceIds() {
    // Lazily created and never null. Since there is no setter, ids are added to the returned live
    // list.
    if (disciplinePlaceIds == null) {
      disciplinePlaceIds = new ArrayList<Integer>();
    }
    return this.disciplinePlaceIds;
  }
}
