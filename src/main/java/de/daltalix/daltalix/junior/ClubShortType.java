package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ClubShortType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="ClubShortType">
 *   <complexContent>
 *     <extension base="{http://www.daltalix.de/DaltaLix/Junior/}ClubInfoShortDataType">
 *       <sequence>
 *         <element name="clubId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClubShortType", propOrder = {
    "clubId"
})
public class ClubShortType
    extends ClubInfoShortDataType
{

    // This is a primitive int, so a missing clubId element unmarshals as 0 and cannot be told
    // apart from a real 0. The element name here is lowercase "clubId".
    protected int clubId;

    /**
     * Ruft den Wert der clubId-Eigenschaft ab.
     * 
     */
    public int getClubId() {
        return clubId;
    }

    /**
     * Legt den Wert der clubId-Eigenschaft fest.
     * 
     */
    public void setClubId(int value) {
        this.clubId = value;
    }

}
