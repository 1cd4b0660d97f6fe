package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="DisciplinInfo" type="{http://www.daltalix.de/DaltaLix/Junior/}disciplineInfoType"/>
 *         <element name="CompetitionID" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "disciplinInfo",
    "competitionID"
})
@XmlRootElement(name = "createDisciplin")
public class CreateDisciplin {

    // The element name "DisciplinInfo" and the field name differ in spelling from the Java type
    // DisciplineInfoType. Only the annotation name is used on the wire, so it must match the
    // schema exactly.
    @XmlElement(name = "DisciplinInfo", required = true)
    protected DisciplineInfoType disciplinInfo;
    // As a primitive, an unset CompetitionID is sent as 0, and a missing element unmarshals as 0.
    @XmlElement(name = "CompetitionID")
    protected int competitionID;

    /**
     * Ruft den Wert der disciplinInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DisciplineInfoType }
     *     
     */
    public DisciplineInfoType getDisciplinInfo() {
        // This returns the stored reference, not a copy.
        return disciplinInfo;
    }

    /**
     * Legt den Wert der disciplinInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplineInfoType }
     *     
     */
    public void setDisciplinInfo(DisciplineInfoType value) {
        this.disciplinInfo = value;
    }

    /**
     * Ruft den Wert der competitionID-Eigenschaft ab.
     * 
     */
    public int getCompetitionID() {
        return competitionID;
    }

    /**
     * Legt den Wert der competitionID-Eigenschaft fest.
     * 
     */
    public void setCompetitionID(int value) {
        this.competitionID = value;
    }

}
