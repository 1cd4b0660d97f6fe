package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Nachricht SetChangedSinceAutodistribution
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
 *         <element name="disciplineIds" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="changed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "disciplineIds",
    "changed"
})
@XmlRootElement(name = "setChangedSinceAutodistribution")
public class SetChangedSinceAutodistribution {

    // Each id is written as its own disciplineIds element, in list order. Because minOccurs is 0,
    // an empty list writes no element at all.
    @XmlElement(type = Integer.class)
    protected List<Integer> disciplineIds;
    // A primitive, so a missing changed element reads as false.
    protected boolean changed;

    /**
     * Gets the value of the disciplineIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the disciplineIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisciplineIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getDisciplineIds() {
        // The list is created on first access, so callers never see null. With no setter, ids are
        // added through the returned live list.
        if (disciplineIds == null) {
            disciplineIds = new ArrayList<Integer>();
        }
        return this.disciplineIds;
    }

    /**
     * Ruft den Wert der changed-Eigenschaft ab.
     * 
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Legt den Wert der changed-Eigenschaft fest.
     * 
     */
    public void setChanged(boolean value) {
        this.changed = value;
    }

}
