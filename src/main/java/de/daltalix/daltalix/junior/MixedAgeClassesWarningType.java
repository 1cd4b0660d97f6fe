package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für MixedAgeClassesWarningType complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType name="MixedAgeClassesWarningType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MixedDisciplines" type="MixedDisciplinesType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MixedAgeClassesWarningType", propOrder = {"mixedDisciplines"})
public class MixedAgeClassesWarningType {

    // The schema demands at least one MixedDisciplines (no minOccurs 0). A null or empty list
    // writes none, which falls short of that minimum.
    @XmlElement(name = "MixedDisciplines", required = true)
    protected List<MixedDisciplinesType> mixedDisciplines;

    /**
     * Gets the value of the mixedDisciplines property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mixedDisciplines property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMixedDisciplines().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MixedDisciplinesType }
     */
    public List<MixedDisciplinesType> getMixedDisciplines() {
        // Created on first call. There is no setter, so additions go into this object's own list.
        if (mixedDisciplines == null) {
            mixedDisciplines = new ArrayList<>();
        }
        return this.mixedDisciplines;
    }

}
