package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Nachricht SetBillingPrice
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
 *         <element name="competitionId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="BillingPricePerAthlete" type="{http://www.w3.org/2001/XMLSchema}float"/>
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
    "competitionId",
    "billingPricePerAthlete"
})
@XmlRootElement(name = "setBillingPrice")
public class SetBillingPrice {

    // A primitive int, so a missing competitionId element unmarshals as 0 and cannot be told apart
    // from a real id of 0.
    protected int competitionId;
    // The capital B must stay in the element name. Otherwise an incoming BillingPricePerAthlete
    // element is not bound and the price stays 0.0. As a float, a value like 19.99 is held only
    // approximately.
    @XmlElement(name = "BillingPricePerAthlete")
    protected float billingPricePerAthlete;

    /**
     * Ruft den Wert der competitionId-Eigenschaft ab.
     * 
     */
    public int getCompetitionId() {
        return competitionId;
    }

    /**
     * Legt den Wert der competitionId-Eigenschaft fest.
     * 
     */
    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

    /**
     * Ruft den Wert der billingPricePerAthlete-Eigenschaft ab.
     * 
     */
    public float getBillingPricePerAthlete() {
        return billingPricePerAthlete;
    }

    /**
     * Legt den Wert der billingPricePerAthlete-Eigenschaft fest.
     * 
     */
    public void setBillingPricePerAthlete(float value) {
        this.billingPricePerAthlete = value;
    }

}
