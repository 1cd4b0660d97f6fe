package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für HeatParticipantsType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeatParticipantsType", propOrder = {"heatNo", "versionedParticipants"})
public class HeatParticipantsType {

    // Primitive int: HeatNo is always written, and it reads as 0 when missing.
    @XmlElement(name = "HeatNo")
    protected int heatNo;
    // Repeated VersionedParticipants elements, one per entry, in list order.
    @XmlElement(name = "VersionedParticipants")
    protected List<VersionedParticipantsType> versionedParticipants;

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
     * Gets the value of the versionedParticipants property, creating the list on first access.
     *
     * @return List<VersionedParticipantsType>
     */
    public List<VersionedParticipantsType> getVersionedParticipants() {
        // Lazy creation means the getter never returns null; add entries to the returned list.
        if (versionedParticipants == null) {
            versionedParticipants = new ArrayList<VersionedParticipantsType>();
        }
        return this.versionedParticipants;
    }

}
