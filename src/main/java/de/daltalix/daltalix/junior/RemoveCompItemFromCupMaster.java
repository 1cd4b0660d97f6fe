/*
 * Request payload for removeCompItemFromCupMaster: an item type, a cup ID and any number of item
 * IDs, in that order. The ID list has no setter and is filled through the list that getItemID
 * returns.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemType",
    "cupID",
    "itemID"
})
@XmlRootElement(name = "removeCompItemFromCupMaster")
public class RemoveCompItemFromCupMaster {

    // Marked required and mapped as xs:string, so the CupItemType value travels as text.
    @XmlElement(name = "ItemType", required = true)
    @XmlSchemaType(name = "string")
    protected CupItemType itemType;
    @XmlElement(name = "CupID")
    protected int cupID;
    // Each list entry is written as its own repeated ItemID element.
    @XmlElement(name = "ItemID", type = Integer.class)
    protected List<Integer> itemID;

    public CupItemType getItemType() {
        return itemType;
    }

    public void setItemType(CupItemType value) {
        this.itemType = value;
    }

    public int getCupID() {
        return cupID;
    }

    public void setCupID(int value) {
        this.cupID = value;
    }

    // Creates the list on first call, so it never returns null; edits to the returned list change
    // this object directly.
    public List<Integer> getItemID() {
        if (itemID == null) {
            itemID = new ArrayList<Integer>();
        }
        return this.itemID;
    }

}
