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
 *         <element name="CupInfo" type="{http://www.daltalix.de/DaltaLix/Junior/}CupInfoDataType"/>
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
    "cupInfo"
})
@XmlRootElement(name = "createCup")
public class CreateCup {

    // The element name is "CupInfo". It is required by the schema, but the field starts null and
    // setCupInfo accepts null without complaint.
    @XmlElement(name = "CupInfo", required = true)
    protected CupInfoDataType cupInfo;

    /**
     * Ruft den Wert der cupInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CupInfoDataType }
     *     
     */
    public CupInfoDataType getCupInfo() {
        // This returns the stored reference; edits through it change the request.
        return cupInfo;
    }

    /**
     * Legt den Wert der cupInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CupInfoDataType }
     *     
     */
    public void setCupInfo(CupInfoDataType value) {
        this.cupInfo = value;
    }

}
