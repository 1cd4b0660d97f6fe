package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Anfrage um eine Änderung der Position des/der Athleten bei Array oder Rund-Disziplinen durchzuführen.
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
 *         <element name="DisciplinID" type="int" />
 *         <element name="Assignments" type="posAssignmentsType" maxOccurs="unbounded"/>
 *         <element name="forceRemoveAssignedResults" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "disciplinID",
    "assignments",
    "forceRemoveAssignedResults"
})
@XmlRootElement(name = "setPosition")
public class SetPosition {

    // The element name DisciplinID is spelled exactly as in the schema, and renaming it breaks
    // binding. propOrder writes it first, then the assignments, then the optional flag.
    @XmlElement(name = "DisciplinID")
    protected int disciplinID;
    // At least one Assignments element is required by the schema. An empty list writes none, and
    // nothing here prevents that.
    @XmlElement(name = "Assignments", required = true)
    protected List<PosAssignmentsType> assignments;
    // A Boolean rather than boolean so the optional element can be absent. Null omits it from the
    // message.
    protected Boolean forceRemoveAssignedResults;

    /**
     * Ruft den Wert der disciplinID-Eigenschaft ab.
     * 
     */
    public int getDisciplinID() {
        return disciplinID;
    }

    /**
     * Legt den Wert der disciplinID-Eigenschaft fest.
     * 
     */
    public void setDisciplinID(int value) {
        this.disciplinID = value;
    }

    /**
     * Gets the value of the assignments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PosAssignmentsType }
     * 
     * 
     */
    public List<PosAssignmentsType> getAssignments() {
        // The list is created on first access, so the result is never null. Assignments are added
        // through this live list.
        if (assignments == null) {
            assignments = new ArrayList<PosAssignmentsType>();
        }
        return this.assignments;
    }

    /**
     * Ruft den Wert der forceRemoveAssignedResults-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isForceRemoveAssignedResults() {
        // Returns null when the element was absent, so unboxing into a boolean without a null
        // check throws a NullPointerException.
        return forceRemoveAssignedResults;
    }

    /**
     * Legt den Wert der forceRemoveAssignedResults-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setForceRemoveAssignedResults(Boolean value) {
        this.forceRemoveAssignedResults = value;
    }

}
