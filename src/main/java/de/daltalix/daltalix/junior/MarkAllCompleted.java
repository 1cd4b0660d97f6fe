package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"itemType", "cupID"})
@XmlRootElement(name = "markAllCompleted")
public class MarkAllCompleted {

    // Mapped as an xs:string enum value; required in the schema, though the setter accepts null.
    @XmlElement(name = "ItemType", required = true)
    @XmlSchemaType(name = "string")
    protected CupItemType itemType;
    // Primitive int: always written, and 0 when CupID is absent.
    @XmlElement(name = "CupID")
    protected int cupID;

    /**
     * Ruft den Wert der itemType-Eigenschaft ab.
     *
     */
    public CupItemType getItemType() {
        return itemType;
    }

    /**
     * Legt den Wert der itemType-Eigenschaft fest.
     *
     */
    public void setItemType(CupItemType value) {
        this.itemType = value;
    }

    /**
     * Ruft den Wert der cupID-Eigenschaft ab.
     *
     */
    public int getCupID() {
        return cupID;
    }

    /**
     * Legt den Wert der cupID-Eigenschaft fest.
     *
     */
    public void setCupID(int value) {
        this.cupID = value;
    }

}
