package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *   Component for computing parameters for BILLING of Individual Athletes and Participants
 * 
 * <p>Java-Klasse für TeamlessAthleteBilling complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="TeamlessAthleteBilling">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NoOfAthletes" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Pricing" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamlessAthleteBilling", propOrder = {
    "noOfAthletes",
    "pricing"
})
public class TeamlessAthleteBilling {

    // NoOfAthletes is a primitive int, so a missing element reads as 0 and cannot be told apart
    // from a real count of zero athletes. Marshalling always writes the element.
    @XmlElement(name = "NoOfAthletes")
    protected int noOfAthletes;
    // Pricing is a 32-bit float and keeps about seven significant digits. A price such as 0.10 is
    // held only approximately, and sums over many athletes can drift by a cent.
    @XmlElement(name = "Pricing")
    protected float pricing;

    /**
     * Ruft den Wert der noOfAthletes-Eigenschaft ab.
     * 
     */
    public int getNoOfAthletes() {
        return noOfAthletes;
    }

    /**
     * Legt den Wert der noOfAthletes-Eigenschaft fest.
     * 
     */
    public void setNoOfAthletes(int value) {
        this.noOfAthletes = value;
    }

    /**
     * Ruft den Wert der pricing-Eigenschaft ab.
     * 
     */
    public float getPricing() {
        return pricing;
    }

    /**
     * Legt den Wert der pricing-Eigenschaft fest.
     * 
     */
    public void setPricing(float value) {
        this.pricing = value;
    }

}
