package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for SquadDisciplinePlaceType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="SquadDisciplinePlaceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Squad" type="{http://www.w3.org/2001/XMLSchema-instance}squadType" minOccurs="0"/>
 *         &lt;element name="DisciplinePlaces" type="{http://www.w3.org/2001/XMLSchema-instance}placeOfDisciplineType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="DisciplinesWithoutPlaces" type="{http://www.w3.org/2001/XMLSchema-instance}disciplineType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SquadDisciplinePlaceType", propOrder = {"squad", "disciplinePlaces", "disciplinesWithoutPlaces"})
public class SquadDisciplinePlaceType {

    // Squad is optional (minOccurs 0), so it can be null after unmarshalling. Both lists are
    // optional and unbounded.
    @XmlElement(name = "Squad")
    protected SquadType squad;
    // Each list entry is written as its own DisciplinePlaces element, in list order, and all of
    // them come before any DisciplinesWithoutPlaces element.
    @XmlElement(name = "DisciplinePlaces")
    protected List<PlaceOfDisciplineType> disciplinePlaces;
    @XmlElement(name = "DisciplinesWithoutPlaces")
    protected List<DisciplineType> disciplinesWithoutPlaces;

    /**
     * Gets the value of the squad property.
     *
     * @return possible object is
     * {@link SquadType }
     */
    public SquadType getSquad() {
        return squad;
    }

    /**
     * Sets the value of the squad property.
     *
     * @param value allowed object is
     *              {@link SquadType }
     */
    public void setSquad(SquadType value) {
        this.squad = value;
    }

    /**
     * Gets the value of the disciplinePlaces property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the disciplinePlaces property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisciplinePlaces().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PlaceOfDisciplineType }
     */
    public List<PlaceOfDisciplineType> getDisciplinePlaces() {
        // The list is created on first access, so this getter never returns null. A list left null
        // and an empty list both marshal to no DisciplinePlaces elements, so the two look the same
        // on the wire.
        if (disciplinePlaces == null) {
            disciplinePlaces = new ArrayList<PlaceOfDisciplineType>();
        }
        return this.disciplinePlaces;
    }

    /**
     * Gets the value of the disciplinesWithoutPlaces property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the disciplinesWithoutPlaces property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisciplinesWithoutPlaces().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DisciplineType }
     */
    public List<DisciplineType> getDisciplinesWithoutPlaces() {
        // Same lazy creation as getDisciplinePlaces. There is no setter, so callers change the
        // content only through the returned live list.
        if (disciplinesWithoutPlaces == null) {
            disciplinesWithoutPlaces = new ArrayList<DisciplineType>();
        }
        return this.disciplinesWithoutPlaces;
    }

}
