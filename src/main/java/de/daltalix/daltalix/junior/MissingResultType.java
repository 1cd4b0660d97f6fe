package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für MissingResultType complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType name="MissingResultType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="discipline" type="DisciplineType"/&gt;
 *         &lt;element name="heatNo" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="heatPositions" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="participantGroup" type="ParticipantGroupType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissingResultType", propOrder = {"discipline", "heatNo", "heatPositions", "participantGroup"})
public class MissingResultType {

    // propOrder, not field order, fixes the XML sequence discipline, heatNo, heatPositions,
    // participantGroup. Required by the schema, yet it may be null here.
    @XmlElement(required = true)
    protected DisciplineType discipline;
    // There is no @XmlElement, so the element name is heatNo. As a primitive int, a missing
    // element reads as 0.
    protected int heatNo;
    // type = Integer.class maps each repeated heatPositions element to one boxed entry. Zero
    // occurrences leave the list null until the getter runs.
    @XmlElement(type = Integer.class)
    protected List<Integer> heatPositions;
    // Required by the schema, but the setter accepts null, which omits the element on output.
    @XmlElement(required = true)
    protected ParticipantGroupType participantGroup;

    /**
     * Ruft den Wert der discipline-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DisciplineType }
     */
    public DisciplineType getDiscipline() {
        return discipline;
    }

    /**
     * Legt den Wert der discipline-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DisciplineType }
     */
    public void setDiscipline(DisciplineType value) {
        this.discipline = value;
    }

    /**
     * Ruft den Wert der heatNo-Eigenschaft ab.
     */
    public int getHeatNo() {
        // Returns 0 both for an explicit 0 and for a missing element.
        return heatNo;
    }

    /**
     * Legt den Wert der heatNo-Eigenschaft fest.
     */
    public void setHeatNo(int value) {
        this.heatNo = value;
    }

    /**
     * Gets the value of the heatPositions property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the heatPositions property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeatPositions().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     */
    public List<Integer> getHeatPositions() {
        // Lazily created so this never returns null. Entries keep the document order of
        // heatPositions elements, and duplicates stay as separate entries.
        if (heatPositions == null) {
            heatPositions = new ArrayList<>();
        }
        return this.heatPositions;
    }

    /**
     * Ruft den Wert der participantGroup-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ParticipantGroupType }
     */
    public ParticipantGroupType getParticipantGroup() {
        return participantGroup;
    }

    /**
     * Legt den Wert der participantGroup-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ParticipantGroupType }
     */
    public void setParticipantGroup(ParticipantGroupType value) {
        this.participantGroup = value;
    }

}
