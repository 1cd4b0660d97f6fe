package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns a GetCustomCupColumnsResponse element.
 *
 * <p>The response contains a list of the configured custom columns for the corresponding cup and
 * cup item type.
 *
 * <p>Java class for getCustomCupColumnsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getCustomCupColumnsResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CustomCupColumns" type="{}customColumnType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"customCupColumns"})
@XmlRootElement(name = "getCustomCupColumnsResponse")
public class GetCustomCupColumnsResponse {

  // The class doc ties these columns to the requested cup and cup item type. Each entry becomes
  // its own CustomCupColumns element, and none are written when the list is empty.
  @XmlElement(name = "CustomCupColumns")
  protected List<CustomColumnType> customCupColumns;

  /**
   * Gets the value of the customCupColumns property.
   *
   */
  public List<CustomColumnType> getCustomCupColumns() {
    // Lazy creation means the getter never returns null. Because there is no setter, callers add
    // to this live list.
    if (customCupColumns == null) {
      customCupColumns = new ArrayList<CustomColumnType>();
    }
    return this.customCupColumns;
  }
}
