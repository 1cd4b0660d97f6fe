package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ClubType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType name="ClubType">
 *   <complexContent>
 *     <extension base="{http://www.daltalix.de/DaltaLix/Junior/}ClubInfoDataType">
 *       <sequence>
 *         <element name="ClubId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClubType", propOrder = {
    "clubId"
})
public class ClubType
    extends ClubInfoDataType
{

    // The element is "ClubId" with a capital C, whereas ClubShortType uses "clubId". XML names are
    // case-sensitive, so the two elements are not interchangeable. An absent element reads as 0.
    @XmlElement(name = "ClubId")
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
