package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Nachricht SetParticipantListLock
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
 *         <element name="disciplinID" type="int"/>
 *         <element name="lock" type="LockType"/>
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
    "lock"
})
@XmlRootElement(name = "setParticipantListLock")
public class SetParticipantListLock {

    // Uses the field name as the element name, so the spelling disciplinID must stay as is. An
    // absent element leaves 0.
    protected int disciplinID;
    // LockType is written as its string value. The schema requires the element, yet a null lock is
    // simply left out on marshalling, so callers must set it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected LockType lock;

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
     * Ruft den Wert der lock-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LockType }
     *     
     */
    public LockType getLock() {
        return lock;
    }

    /**
     * Legt den Wert der lock-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LockType }
     *     
     */
    public void setLock(LockType value) {
        this.lock = value;
    }

}
