package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für IDCollectionItemType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IDCollectionItemType", propOrder = {"idCollection", "competition", "cup", "uiInfos"})
public class IDCollectionItemType {

    // Required only in the schema; setIdCollection does not reject null.
    @XmlElement(name = "IdCollection", required = true)
    protected AggregatorCollectionType idCollection;
    // Competition and Cup are optional; either may be null after unmarshalling.
    @XmlElement(name = "Competition")
    protected CompetitionType competition;
    @XmlElement(name = "Cup")
    protected CupType cup;
    // The element name is UIInfos, and the getter is getUIInfos to match; each pair becomes one
    // UIInfos element.
    @XmlElement(name = "UIInfos")
    protected List<UiInfoKeyValuePair> uiInfos;

    /**
     * Ruft den Wert der idCollection-Eigenschaft ab.
     *
     */
    public AggregatorCollectionType getIdCollection() {
        return idCollection;
    }

    /**
     * Legt den Wert der idCollection-Eigenschaft fest.
     *
     */
    public void setIdCollection(AggregatorCollectionType value) {
        this.idCollection = value;
    }

    /**
     * Ruft den Wert der competition-Eigenschaft ab.
     *
     */
    public CompetitionType getCompetition() {
        return competition;
    }

    /**
     * Legt den Wert der competition-Eigenschaft fest.
     *
     */
    public void setCompetition(CompetitionType value) {
        this.competition = value;
    }

    /**
     * Ruft den Wert der cup-Eigenschaft ab.
     *
     */
    public CupType getCup() {
        return cup;
    }

    /**
     * Legt den Wert der cup-Eigenschaft fest.
     *
     */
    public void setCup(CupType value) {
        this.cup = value;
    }

    /**
     * Gets the value of the uiInfos property, creating the list on first access.
     *
     * @return List<UiInfoKeyValuePair>
     */
    public List<UiInfoKeyValuePair> getUIInfos() {
        // Never returns null; the returned list is the stored one, so changes to it are
        // marshalled.
        if (uiInfos == null) {
            uiInfos = new ArrayList<UiInfoKeyValuePair>();
        }
        return this.uiInfos;
    }

}
