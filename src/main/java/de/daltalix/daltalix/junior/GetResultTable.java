/*
 * Request body bound by JAXB to the getResultTable element, holding one ResultProviderID integer
 * accessed directly through the field.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resultProviderID"
})
@XmlRootElement(name = "getResultTable")
public class GetResultTable {

    // As a primitive int this is 0 until set, and that 0 is written out since the element cannot
    // be absent.
    @XmlElement(name = "ResultProviderID")
    protected int resultProviderID;

    /**
     * Gets the value of the resultProviderID property.
     * 
     */
    public int getResultProviderID() {
        return resultProviderID;
    }

    /**
     * Sets the value of the resultProviderID property.
     * 
     */
    public void setResultProviderID(int value) {
        this.resultProviderID = value;
    }

}
