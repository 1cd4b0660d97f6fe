package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "customColumn"
})
@XmlRootElement(name = "addCustomColumnResponse")
public class AddCustomColumnResponse {

    // This is null if the response omits CustomColumn. required is only checked when a schema is
    // attached to the unmarshaller.
    @XmlElement(name = "CustomColumn", required = true)
    protected CustomColumnType customColumn;

    /**
     * Gets the value of the customColumn property.
     * 
     * @return
     *     possible object is
     *     {@link CustomColumnType }
     *     
     */
    public CustomColumnType getCustomColumn() {
        return customColumn;
    }

    /**
     * Sets the value of the customColumn property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomColumnType }
     *     
     */
    public void setCustomColumn(CustomColumnType value) {
        this.customColumn = value;
    }

}
