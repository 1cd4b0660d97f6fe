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
 *         <element name="CompetitionInfo" type="{http://www.daltalix.de/DaltaLix/Junior/}CompetitionInfoType"/>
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
    "competitionInfo"
})
@XmlRootElement(name = "createCompetition")
public class CreateCompetition {

    // The field is declared as CompetitionInfoType. A CompetitionType assigned here is marshalled
    // with xsi:type along with its id and schedule fields, while a plain info object sends only
    // name and date.
    @XmlElement(name = "CompetitionInfo", required = true)
    protected CompetitionInfoType competitionInfo;

    /**
     * Ruft den Wert der competitionInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link CompetitionInfoType }
     *     
     */
    public CompetitionInfoType getCompetitionInfo() {
        // This may return a CompetitionType subclass instance, depending on the xsi:type in the
        // received XML.
        return competitionInfo;
    }

    /**
     * Legt den Wert der competitionInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link CompetitionInfoType }
     *     
     */
    public void setCompetitionInfo(CompetitionInfoType value) {
        this.competitionInfo = value;
    }

}
