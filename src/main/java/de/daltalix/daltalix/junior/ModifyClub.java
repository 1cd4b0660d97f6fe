package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ClubID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="ClubInfo" type="ClubInfoDataType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clubID", "clubInfo"})
@XmlRootElement(name = "modifyClub")
public class ModifyClub {

    // Primitive int, so an absent ClubID reads as 0.
    @XmlElement(name = "ClubID")
    protected int clubID;
    // ClubInfo is required by the schema. The setter accepts null, and then the element is not
    // written.
    @XmlElement(name = "ClubInfo", required = true)
    protected ClubInfoDataType clubInfo;

    /**
     * Ruft den Wert der clubID-Eigenschaft ab.
     */
    public int getClubID() {
        // Returns 0 when ClubID was absent.
        return clubID;
    }

    /**
     * Legt den Wert der clubID-Eigenschaft fest.
     */
    public void setClubID(int value) {
        this.clubID = value;
    }

    /**
     * Ruft den Wert der clubInfo-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ClubInfoDataType }
     */
    public ClubInfoDataType getClubInfo() {
        return clubInfo;
    }

    /**
     * Legt den Wert der clubInfo-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ClubInfoDataType }
     */
    public void setClubInfo(ClubInfoDataType value) {
        this.clubInfo = value;
    }

}
