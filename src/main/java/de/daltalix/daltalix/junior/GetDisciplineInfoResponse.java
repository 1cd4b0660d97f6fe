package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Informationen über eine Discipline und des übergeordneten Wettkampfes.
 *
 * <p>Java class for getDisciplineInfoResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getDisciplineInfoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Disciplin" type="{}disciplineType"/&gt;
 *         &lt;element name="Competition" type="{}competitionType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"disciplin", "competition"})
@XmlRootElement(name = "getDisciplineInfoResponse")
public class GetDisciplineInfoResponse {

  // Both elements are required in the schema, and the class doc pairs a discipline with its parent
  // competition, so a response is expected to carry both. The setters still accept null. The
  // element name Disciplin is kept as the schema has it.
  @XmlElement(name = "Disciplin", required = true)
  protected DisciplineType disciplin;

  // This element is written after Disciplin because propOrder fixes the XML order, not the
  // declaration order of the fields.
  @XmlElement(name = "Competition", required = true)
  protected CompetitionType competition;

  /**
   * Gets the value of the disciplin property.
   *
   * @return possible object is {@link DisciplineType }
   */
  public DisciplineType getDisciplin() {
    return disciplin;
  }

  /**
   * Sets the value of the disciplin property.
   *
   * @param value allowed object is {@link DisciplineType }
   */
  public void setDisciplin(DisciplineType value) {
    this.disciplin = value;
  }

  /**
   * Gets the value of the competition property.
   *
   * @return possible object is {@link CompetitionType }
   */
  public CompetitionType getCompetition() {
    return competition;
  }

  /**
   * Sets the value of the competition property.
   *
   * @param value allowed object is {@link CompetitionType }
   */
  public void setCompetition(CompetitionType value) {
    this.competition = value;
  }
}
