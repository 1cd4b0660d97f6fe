package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für MixedDisciplinesType complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType name="MixedDisciplinesType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AgeClass" type="AgeClassType"/&gt;
 *         &lt;element name="Disciplines" type="DisciplineType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MixedDisciplinesType", propOrder = {"ageClass", "disciplines"})
public class MixedDisciplinesType {

    // AgeClass must come before Disciplines, as set in propOrder. It is required by the schema but
    // may be null here.
    @XmlElement(name = "AgeClass", required = true)
    protected AgeClassType ageClass;
    // Each Disciplines element becomes one entry. The schema needs at least one, which the empty
    // list created by the getter does not provide.
    @XmlElement(name = "Disciplines", required = true)
    protected List<DisciplineType> disciplines;

    /**
     * Ruft den Wert der ageClass-Eigenschaft ab.
     *
     * @return possible object is
     * {@link AgeClassType }
     */
    public AgeClassType getAgeClass() {
        return ageClass;
    }

    /**
     * Legt den Wert der ageClass-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link AgeClassType }
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

    /**
     * Gets the value of the disciplines property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the disciplines property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisciplines().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DisciplineType }
     */
    public List<DisciplineType> getDisciplines() {
        // Created lazily. There is no setter, so disciplines are added through the returned list.
        if (disciplines == null) {
            disciplines = new ArrayList<>();
        }
        return this.disciplines;
    }

}
