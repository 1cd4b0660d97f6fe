/*
 * Request payload for removeCustomColumn: a ColumnID followed by a forceRemove flag, both
 * primitive and therefore always written on marshal.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "columnID",
    "forceRemove"
})
@XmlRootElement(name = "removeCustomColumn")
public class RemoveCustomColumn {

    @XmlElement(name = "ColumnID")
    protected int columnID;
    // No @XmlElement, so the element is named forceRemove; a missing element reads as false.
    protected boolean forceRemove;

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int value) {
        this.columnID = value;
    }

    public boolean isForceRemove() {
        return forceRemove;
    }

    public void setForceRemove(boolean value) {
        this.forceRemove = value;
    }

}
