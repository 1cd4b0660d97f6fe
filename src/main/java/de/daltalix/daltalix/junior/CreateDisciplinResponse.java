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
 *         <element name="Disciplin" type="{http://www.daltalix.de/DaltaLix/Junior/}DisciplineType"/>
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
    "disciplin"
})
@XmlRootElement(name = "createDisciplinResponse")
public class CreateDisciplinResponse {

    // The element name "Disciplin" is spelled as in the schema, not like the Java type. It is
    // required by the schema, but the field is null if the element was missing.
    @XmlElement(name = "Disciplin", required = true)
    protected DisciplineType disciplin;

    /**
     * Ruft den Wert der disciplin-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DisciplineType }
     *     
     */
    public DisciplineType getDisciplin() {
        // Check this for null before use.
        return disciplin;
    }

    /**
     * Legt den Wert der disciplin-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplineType }
     *     
     */
    public void setDisciplin(DisciplineType value) {
        this.disciplin = value;
    }

}
