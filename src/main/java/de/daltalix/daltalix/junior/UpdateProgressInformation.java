package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *         Holds actual information on current Aggregation
 *       
 * 
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="progressIncrement" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="progressStateMessage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="overallWorksteps" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "progressIncrement",
    "progressStateMessage",
    "overallWorksteps"
})
@XmlRootElement(name = "updateProgressInformation")
public class UpdateProgressInformation {

    // All three fields are wrappers, so an unset value is null rather than 0. Unboxing a missing
    // progressIncrement throws NullPointerException. The class is bound as the root element
    // updateProgressInformation, so it can stand as a whole message.
    protected Double progressIncrement;
    // With no XmlElement annotation, the element name is the field name itself. Renaming the field
    // changes the XML element.
    protected String progressStateMessage;
    // overallWorksteps is a Double, so whole step counts stay exact up to 2^53. A null value is
    // left out when marshalling.
    protected Double overallWorksteps;

    /**
     * Ruft den Wert der progressIncrement-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getProgressIncrement() {
        return progressIncrement;
    }

    /**
     * Legt den Wert der progressIncrement-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setProgressIncrement(Double value) {
        this.progressIncrement = value;
    }

    /**
     * Ruft den Wert der progressStateMessage-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProgressStateMessage() {
        return progressStateMessage;
    }

    /**
     * Legt den Wert der progressStateMessage-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProgressStateMessage(String value) {
        this.progressStateMessage = value;
    }

    /**
     * Ruft den Wert der overallWorksteps-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getOverallWorksteps() {
        return overallWorksteps;
    }

    /**
     * Legt den Wert der overallWorksteps-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setOverallWorksteps(Double value) {
        this.overallWorksteps = value;
    }

}
