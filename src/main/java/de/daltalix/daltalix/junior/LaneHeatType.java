package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für LaneHeatType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LaneHeatType", propOrder = {"heatNo", "lane"})
public class LaneHeatType {

    // Both are primitive ints: they are always marshalled, HeatNo before Lane, and a missing
    // element reads as 0.
    @XmlElement(name = "HeatNo")
    protected int heatNo;
    @XmlElement(name = "Lane")
    protected int lane;

    /**
     * Ruft den Wert der heatNo-Eigenschaft ab.
     *
     */
    public int getHeatNo() {
        return heatNo;
    }

    /**
     * Legt den Wert der heatNo-Eigenschaft fest.
     *
     */
    public void setHeatNo(int value) {
        this.heatNo = value;
    }

    /**
     * Ruft den Wert der lane-Eigenschaft ab.
     *
     */
    public int getLane() {
        return lane;
    }

    /**
     * Legt den Wert der lane-Eigenschaft fest.
     *
     */
    public void setLane(int value) {
        this.lane = value;
    }

}
