package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns a list of cups.
 *
 * <p>Java class for getCupsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Cups" type="{}cupType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"cups"})
@XmlRootElement(name = "getCupsResponse")
public class GetCupsResponse {

  // Each cup becomes a repeated Cups element with no wrapper, in list order.
  @XmlElement(name = "Cups")
  protected List<CupType> cups;

  /**
   * Gets the value of the cups property.
   *
   */
  public List<CupType> getCups() {
    // Created on demand so callers never see null. With no setter, the response is populated by
    // adding to this returned list, and an empty list writes nothing.
    if (cups == null) {
      cups = new ArrayList<CupType>();
    }
    return this.cups;
  }
}
