package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für IntegerRangeType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerRangeType", propOrder = {"startID", "endID"})
public class IntegerRangeType {

    // No annotations, so the elements are named startID and endID and are written in that order.
    // Both are primitive, so absent elements read as 0; the setters accept any pair.
    protected int startID;
    protected int endID;

    /**
     * Ruft den Wert der startID-Eigenschaft ab.
     *
     */
    public int getStartID() {
        return startID;
    }

    /**
     * Legt den Wert der startID-Eigenschaft fest.
     *
     */
    public void setStartID(int value) {
        this.startID = value;
    }

    /**
     * Ruft den Wert der endID-Eigenschaft ab.
     *
     */
    public int getEndID() {
        return endID;
    }

    /**
     * Legt den Wert der endID-Eigenschaft fest.
     *
     */
    public void setEndID(int value) {
        this.endID = value;
    }

}
