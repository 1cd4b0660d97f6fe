package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns a list of cup teams.
 *
 * <p>Java class for getCupTeamsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupTeamsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CompletedCupTeams" type="{}cupTeamType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="PendingCupTeams" type="{}cupTeamType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"completedCupTeams", "pendingCupTeams"})
@XmlRootElement(name = "getCupTeamsResponse")
public class GetCupTeamsResponse {

  // Completed and pending teams are two separate repeated elements, and propOrder writes every
  // CompletedCupTeams entry before any PendingCupTeams entry. There are no setters, so the lists
  // are filled through the getters.
  @XmlElement(name = "CompletedCupTeams")
  protected List<CupTeamType> completedCupTeams;

  @XmlElement(name = "PendingCupTeams")
  protected List<CupTeamType> pendingCupTeams;

  /**
   * Gets the value of the completedCupTeams property.
   *
   */
  public List<CupTeamType> getCompletedCupTeams() {
    // Lazy creation guarantees a non-null, mutable list. An empty or never-touched list marshals
    // to no elements.
    if (completedCupTeams == null) {
      completedCupTeams = new ArrayList<CupTeamType>();
    }
    return this.completedCupTeams;
  }

  /**
   * Gets the value of the pendingCupTeams property.
   *
   */
  public List<CupTeamType> getPendingCupTeams() {
    // Same pattern. The list returned is the stored field itself.
    if (pendingCupTeams == null) {
      pendingCupTeams = new ArrayList<CupTeamType>();
    }
    return this.pendingCupTeams;
  }
}
