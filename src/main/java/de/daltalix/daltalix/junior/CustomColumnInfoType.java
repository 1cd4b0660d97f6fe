package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * ItemType is written after the inherited Name and OrderIndex elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomColumnInfoType", propOrder = {
    "itemType"
})
@XmlSeeAlso({
    CustomColumnType.class
})
public class CustomColumnInfoType
    extends CustomColumnInfoDataType
{

    // The CupItemType enum is carried as a schema string. It is required and has no default.
    @XmlElement(name = "ItemType", required = true)
    @XmlSchemaType(name = "string")
    protected CupItemType itemType;

    /**
     * Ruft den Wert der itemType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CupItemType }
     *     
     */
    public CupItemType getItemType() {
        return itemType;
    }

    /**
     * Legt den Wert der itemType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CupItemType }
     *     
     */
    public void setItemType(CupItemType value) {
        this.itemType = value;
    }

}
