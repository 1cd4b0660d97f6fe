/*
 * Adds the numeric ID to the column info, forming the full column record that addCustomColumn
 * returns; JAXB writes ID after the inherited Name, OrderIndex and ItemType elements.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomColumnType", propOrder = {
    "id"
})
public class CustomColumnType
    extends CustomColumnInfoType
{

    @XmlElement(name = "ID")
    protected int id;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     */
    public int getID() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     */
    public void setID(int value) {
        this.id = value;
    }

}
