package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all available general parameters of the passed cup id.
 *
 * <p>Java class for getCupParametersResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCupParametersResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="GlobalParameters" type="{}globalParametersType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"globalParameters"})
@XmlRootElement(name = "getCupParametersResponse")
public class GetCupParametersResponse {

  // Each GlobalParametersType is written as its own repeated GlobalParameters element with no
  // wrapper. Zero entries means no element at all.
  @XmlElement(name = "GlobalParameters")
  protected List<GlobalParametersType> globalParameters;

  /**
   * Gets the value of the globalParameters property.
   *
   */
  public List<GlobalParametersType> getGlobalParameters() {
    // Lazily created so the getter never returns null. With no setter, adding to this returned
    // list is the only way to fill the response.
    if (globalParameters == null) {
      globalParameters = new ArrayList<GlobalParametersType>();
    }
    return this.globalParameters;
  }
}
