package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns a GetCupAthletesResponse element.
 *
 * <p>The response contains the completed and the pending athletes of the cup.
 *
 * <p>Java class for getCupAthletesResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupAthletesResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CompletedCupAthletes" type="{}cupAthleteType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="PendingCupAthletes" type="{}cupAthleteType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"completedCupAthletes", "pendingCupAthletes"})
@XmlRootElement(name = "getCupAthletesResponse")
public class GetCupAthletesResponse {

  // There is no setter, so callers fill the list returned by the getter. propOrder writes every
  // CompletedCupAthletes entry before any PendingCupAthletes entry.
  @XmlElement(name = "CompletedCupAthletes")
  protected List<CupAthleteType> completedCupAthletes;

  @XmlElement(name = "PendingCupAthletes")
  protected List<CupAthleteType> pendingCupAthletes;

  /**
   * Gets the value of the completedCupAthletes property.
   *
   */
  public List<CupAthleteType> getCompletedCupAthletes() {
    // Created on first access so callers never receive null. A list that stays null writes no
    // CompletedCupAthletes elements, the same output as an empty list.
    if (completedCupAthletes == null) {
      completedCupAthletes = new ArrayList<CupAthleteType>();
    }
    return this.completedCupAthletes;
  }

  /**
   * Gets the value of the pendingCupAthletes property.
   *
   */
  public List<CupAthleteType> getPendingCupAthletes() {
    // Same lazy creation. The returned list is the live field, so changes to it go straight into
    // the marshalled response.
    if (pendingCupAthletes == null) {
      pendingCupAthletes = new ArrayList<CupAthleteType>();
    }
    return this.pendingCupAthletes;
  }
}
