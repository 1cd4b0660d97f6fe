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
 *         &lt;element name="AgeClassID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="AgeClassInfo" type="AgeClassInfoType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ageClassID", "ageClassInfo"})
@XmlRootElement(name = "modifyAgeClass")
public class ModifyAgeClass {

    // Primitive int, so an absent AgeClassID unmarshals to 0, indistinguishable from an explicit
    // 0.
    @XmlElement(name = "AgeClassID")
    protected int ageClassID;
    // Required by the schema. The setter still accepts null, which omits AgeClassInfo from the
    // output.
    @XmlElement(name = "AgeClassInfo", required = true)
    protected AgeClassInfoType ageClassInfo;

    /**
     * Ruft den Wert der ageClassID-Eigenschaft ab.
     */
    public int getAgeClassID() {
        // Returns 0 when the element was never set.
        return ageClassID;
    }

    /**
     * Legt den Wert der ageClassID-Eigenschaft fest.
     */
    public void setAgeClassID(int value) {
        this.ageClassID = value;
    }

    /**
     * Ruft den Wert der ageClassInfo-Eigenschaft ab.
     *
     * @return possible object is
     * {@link AgeClassInfoType }
     */
    public AgeClassInfoType getAgeClassInfo() {
        return ageClassInfo;
    }

    /**
     * Legt den Wert der ageClassInfo-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link AgeClassInfoType }
     */
    public void setAgeClassInfo(AgeClassInfoType value) {
        this.ageClassInfo = value;
    }

}
