package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TeamType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema-instance}teamInfoType">
 *       &lt;sequence>
 *         &lt;element name="teamId" type="{http://www.w3.org/2001/XMLSchema-instance}int"/>
 *         &lt;element name="barcode" type="{http://www.w3.org/2001/XMLSchema-instance}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamType", propOrder = {"teamId", "barcode"})
public class TeamType
        extends TeamInfoType {

    // A marshalled TeamType lists the TeamInfoDataType elements, then TeamInfoType's, then teamId
    // and barcode. teamId is a primitive, so it is always written and reads as 0 when absent.
    protected int teamId;
    // barcode is an optional Integer: null omits the element, and callers must check for null
    // before unboxing.
    protected Integer barcode;

    /**
     * Gets the value of the teamId property.
     */
    public int getTeamId() {
        return teamId;
    }

    /**
     * Sets the value of the teamId property.
     */
    public void setTeamId(int value) {
        this.teamId = value;
    }

    /**
     * Gets the value of the barcode property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getBarcode() {
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBarcode(Integer value) {
        this.barcode = value;
    }

}
