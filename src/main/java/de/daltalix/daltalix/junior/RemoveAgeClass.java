/*
 * Request payload bound to the XML root element removeAgeClass, carrying one AgeClassID element
 * that JAXB reads and writes straight through the field rather than the accessors.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ageClassID"
})
@XmlRootElement(name = "removeAgeClass")
public class RemoveAgeClass {

    // Primitive int, so an AgeClassID element missing from incoming XML leaves the value at 0
    // instead of null.
    @XmlElement(name = "AgeClassID")
    protected int ageClassID;

    public int getAgeClassID() {
        return ageClassID;
    }

    public void setAgeClassID(int value) {
        this.ageClassID = value;
    }

}
