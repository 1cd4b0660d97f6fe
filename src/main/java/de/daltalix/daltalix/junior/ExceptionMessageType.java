package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Element names are set explicitly with capitals, so they differ from the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExceptionMessageType", propOrder = {
        "exceptionID",
        "exceptionMessage"
})
public class ExceptionMessageType {

    // A primitive, so an absent ExceptionID reads as 0 and 0 is always written.
    @XmlElement(name = "ExceptionID")
    protected int exceptionID;
    // Required only in the schema; this may still be null after unmarshalling.
    @XmlElement(name = "ExceptionMessage", required = true)
    protected String exceptionMessage;

    /**
     * Gets the value of the exceptionID property.
     *
     */
    public int getExceptionID() {
        return exceptionID;
    }

    /**
     * Sets the value of the exceptionID property.
     *
     */
    public void setExceptionID(int value) {
        this.exceptionID = value;
    }

    /**
     * Gets the value of the exceptionMessage property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExceptionMessage() {
        return exceptionMessage;
    }

    /**
     * Sets the value of the exceptionMessage property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExceptionMessage(String value) {
        this.exceptionMessage = value;
    }

}
