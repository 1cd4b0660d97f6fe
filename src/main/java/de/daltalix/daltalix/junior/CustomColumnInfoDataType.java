package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomColumnInfoDataType", propOrder = {
    "name",
    "orderIndex"
})
@XmlSeeAlso({
    CustomColumnInfoType.class
})
public class CustomColumnInfoDataType {

    // Name is required in the schema. A null value is still possible in Java.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // OrderIndex is an Integer, so null leaves the element out. This differs from the int id
    // fields, which always write a value.
    @XmlElement(name = "OrderIndex")
    protected Integer orderIndex;

    /**
     * Ruft den Wert der name-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Ruft den Wert der orderIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOrderIndex() {
        return orderIndex;
    }

    /**
     * Legt den Wert der orderIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOrderIndex(Integer value) {
        this.orderIndex = value;
    }

}
