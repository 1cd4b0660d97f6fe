package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element exportCompetitionResponse with a single XmlStream string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "xmlStream"
})
@XmlRootElement(name = "exportCompetitionResponse")
public class ExportCompetitionResponse {

    // Held as a String and required only in the schema, so it may be null after unmarshalling.
    @XmlElement(name = "XmlStream", required = true)
    protected String xmlStream;

    /**
     * Gets the value of the xmlStream property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getXmlStream() {
        return xmlStream;
    }

    /**
     * Sets the value of the xmlStream property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setXmlStream(String value) {
        this.xmlStream = value;
    }

}
