package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Nachricht SetParticipantInformation
 * 
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="DisciplineId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="StarterInformation" type="starterInformationType" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplineId",
    "starterInformation"
})
@XmlRootElement(name = "setParticipantInformation")
public class SetParticipantInformation {

    // Bound to the capitalised DisciplineId element. As a primitive int, an absent element reads
    // as 0.
    @XmlElement(name = "DisciplineId")
    protected int disciplineId;
    // Every list entry becomes one StarterInformation element, in list order. The schema expects
    // at least one, but nothing here checks that.
    @XmlElement(name = "StarterInformation")
    protected List<StarterInformationType> starterInformation;

    /**
     * Ruft den Wert der disciplineId-Eigenschaft ab.
     * 
     */
    public int getDisciplineId() {
        return disciplineId;
    }

    /**
     * Legt den Wert der disciplineId-Eigenschaft fest.
     * 
     */
    public void setDisciplineId(int value) {
        this.disciplineId = value;
    }

    /**
     * Gets the value of the starterInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the starterInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStarterInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StarterInformationType }
     * 
     * 
     */
    public List<StarterInformationType> getStarterInformation() {
        // The list is created on first access, so callers never get null. Entries are added
        // through this live reference, since there is no setter.
        if (starterInformation == null) {
            starterInformation = new ArrayList<StarterInformationType>();
        }
        return this.starterInformation;
    }

}
