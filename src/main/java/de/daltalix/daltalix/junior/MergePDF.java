package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * <pre>&lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="pagesBase64" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pagesBase64"})
@XmlRootElement(name = "mergePDF")
public class MergePDF {

    // There is no @XmlElement here, so the element name comes from the field name pagesBase64, and
    // renaming the field changes the XML. Each entry is one string, and list order follows element
    // order.
    protected List<String> pagesBase64;

    /**
     * Gets the value of the pagesBase64 property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pagesBase64 property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPagesBase64().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getPagesBase64() {
        // Created on first access so entries can be added without a null check. If the getter is
        // never called, the field stays null and no pagesBase64 elements are written.
        if (pagesBase64 == null) {
            pagesBase64 = new ArrayList<>();
        }
        return this.pagesBase64;
    }

}
