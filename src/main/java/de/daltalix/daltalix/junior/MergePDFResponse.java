package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="pdfDocBase64" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pdfDocBase64"})
@XmlRootElement(name = "mergePDFResponse")
public class MergePDFResponse {

    // required only shapes the schema. The setter does not enforce it, and a null value leaves
    // pdfDocBase64 out of the marshalled XML.
    @XmlElement(required = true)
    protected String pdfDocBase64;

    /**
     * Ruft den Wert der pdfDocBase64-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPdfDocBase64() {
        // Returns null when the element was absent on unmarshal.
        return pdfDocBase64;
    }

    /**
     * Legt den Wert der pdfDocBase64-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPdfDocBase64(String value) {
        // The string is stored as given, with no decoding or check.
        this.pdfDocBase64 = value;
    }

}
