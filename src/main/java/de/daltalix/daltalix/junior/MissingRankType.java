package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für MissingRankType complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType name="MissingRankType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Before" type="ParticipantRankType" minOccurs="0"/&gt;
 *         &lt;element name="After" type="ParticipantRankType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissingRankType", propOrder = {"before", "after"})
public class MissingRankType {

    // Before is optional (minOccurs 0), so after unmarshal this field may be null. After is the
    // mandatory counterpart.
    @XmlElement(name = "Before")
    protected ParticipantRankType before;
    // After is required by the schema, but nothing here enforces that. A null leaves After out of
    // the written XML.
    @XmlElement(name = "After", required = true)
    protected ParticipantRankType after;

    /**
     * Ruft den Wert der before-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ParticipantRankType }
     */
    public ParticipantRankType getBefore() {
        // May return null when no Before element was present.
        return before;
    }

    /**
     * Legt den Wert der before-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ParticipantRankType }
     */
    public void setBefore(ParticipantRankType value) {
        this.before = value;
    }

    /**
     * Ruft den Wert der after-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ParticipantRankType }
     */
    public ParticipantRankType getAfter() {
        // Can still be null if the setter was given null.
        return after;
    }

    /**
     * Legt den Wert der after-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ParticipantRankType }
     */
    public void setAfter(ParticipantRankType value) {
        this.after = value;
    }

}
