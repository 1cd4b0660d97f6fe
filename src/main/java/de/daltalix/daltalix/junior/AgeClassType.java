package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * ageClassId and barcode are written after all inherited AgeClassInfoType elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgeClassType", propOrder = {
    "ageClassId",
    "barcode"
})
@XmlSeeAlso({
    // This registers CupAgeClassType so it can stand where AgeClassType is declared.
    CupAgeClassType.class
})
public class AgeClassType
    extends AgeClassInfoType
{

    // This is a primitive int, so it is always written and is 0 if unset.
    protected int ageClassId;
    // Null omits barcode from the XML.
    protected Integer barcode;

    /**
     * Gets the value of the ageClassId property.
     * 
     */
    public int getAgeClassId() {
        return ageClassId;
    }

    /**
     * Sets the value of the ageClassId property.
     * 
     */
    public void setAgeClassId(int value) {
        this.ageClassId = value;
    }

    /**
     * Gets the value of the barcode property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBarcode() {
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBarcode(Integer value) {
        this.barcode = value;
    }

}
