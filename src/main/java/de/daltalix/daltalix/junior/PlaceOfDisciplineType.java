package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 A facility connected to a discipline.
 *             
 * 
 * <p>Java-Klasse für PlaceOfDisciplineType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="PlaceOfDisciplineType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="discipline" type="{http://www.daltalix.de/DaltaLix/Junior/}disciplineType"/>
 *         &lt;element name="place" type="{http://www.daltalix.de/DaltaLix/Junior/}disciplinePlaceLightType"/>
 *         &lt;element name="ageClassName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ageClassAllRegMode" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="assignedHeats" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlaceOfDisciplineType", propOrder = {
    "id",
    "discipline",
    "place",
    "ageClassName",
    "ageClassAllRegMode",
    "assignedHeats"
})
public class PlaceOfDisciplineType {

    // id is a primitive int, so it is always written and reads 0 when absent.
    protected int id;
    // discipline and place are required by the schema, but their setters still accept null.
    @XmlElement(required = true)
    protected DisciplineType discipline;
    @XmlElement(required = true)
    protected DisciplinePlaceLightType place;
    // This element is optional, and null omits ageClassName.
    protected String ageClassName;
    // The field is boxed, so null means "not sent". isAgeClassAllRegMode returns the wrapper and
    // can therefore return null.
    protected Boolean ageClassAllRegMode;
    // xs:positiveInteger is mapped to BigInteger. The binding does not reject zero or negative
    // values, so keeping each value at 1 or more is up to the caller. Items are written one per
    // entry, in list order.
    @XmlSchemaType(name = "positiveInteger")
    protected List<BigInteger> assignedHeats;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der discipline-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DisciplineType }
     *     
     */
    public DisciplineType getDiscipline() {
        return discipline;
    }

    /**
     * Legt den Wert der discipline-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplineType }
     *     
     */
    public void setDiscipline(DisciplineType value) {
        this.discipline = value;
    }

    /**
     * Ruft den Wert der place-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DisciplinePlaceLightType }
     *     
     */
    public DisciplinePlaceLightType getPlace() {
        return place;
    }

    /**
     * Legt den Wert der place-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplinePlaceLightType }
     *     
     */
    public void setPlace(DisciplinePlaceLightType value) {
        this.place = value;
    }

    /**
     * Ruft den Wert der ageClassName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAgeClassName() {
        return ageClassName;
    }

    /**
     * Legt den Wert der ageClassName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAgeClassName(String value) {
        this.ageClassName = value;
    }

    /**
     * Ruft den Wert der ageClassAllRegMode-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAgeClassAllRegMode() {
        return ageClassAllRegMode;
    }

    /**
     * Legt den Wert der ageClassAllRegMode-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAgeClassAllRegMode(Boolean value) {
        this.ageClassAllRegMode = value;
    }

    /**
     * Gets the value of the assignedHeats property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignedHeats property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignedHeats().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BigInteger }
     * 
     * 
     */
    public List<BigInteger> getAssignedHeats() {
        // The list is created on first access and is never null. An empty list writes no
        // assignedHeats elements.
        if (assignedHeats == null) {
            assignedHeats = new ArrayList<>();
        }
        return this.assignedHeats;
    }

}
