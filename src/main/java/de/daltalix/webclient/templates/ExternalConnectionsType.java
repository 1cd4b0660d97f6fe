package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for externalConnectionsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="externalConnectionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="refLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalConnectionsType", propOrder = {
    "id",
    "refLabel"
})
public class ExternalConnectionsType {

    // There is no annotation, so the element name is "id" in lower case. An absent id reads as 0.
    protected int id;
    // The element name comes from the field, "refLabel". The XmlType name
    // "externalConnectionsType" starts lower case to match the schema.
    @XmlElement(required = true)
    protected String refLabel;

    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the refLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefLabel() {
        return refLabel;
    }

    /**
     * Sets the value of the refLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefLabel(String value) {
        this.refLabel = value;
    }

}
