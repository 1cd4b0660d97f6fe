package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Result structure for successful notification
 *             
 * 
 * <p>Java-Klasse für notifySessionClientResponse complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="notifySessionClientResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="notified" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "notified"
})
@XmlRootElement(name = "notifySessionClientResponse")
public class NotifySessionClientResponse {

    // notified is a primitive boolean, so it is always written and reads as false when the element
    // is missing. A missing value and a failed notification therefore look the same to the caller.
    protected boolean notified;

    /**
     * Ruft den Wert der notified-Eigenschaft ab.
     * 
     */
    public boolean isNotified() {
        return notified;
    }

    /**
     * Legt den Wert der notified-Eigenschaft fest.
     * 
     */
    public void setNotified(boolean value) {
        this.notified = value;
    }

}
