package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="CupItemId" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="Completed" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"cupItemId", "completed"})
@XmlRootElement(name = "markCompletionState")
public class MarkCompletionState {

    // CupItemId may repeat zero or more times. The list keeps each occurrence in document order.
    // When no element is present, the field stays null until the getter first runs.
    @XmlElement(name = "CupItemId", type = Integer.class)
    protected List<Integer> cupItemId;
    // This is a primitive boolean, so a missing Completed element unmarshals to false. An absent
    // element and an explicit false cannot be told apart.
    @XmlElement(name = "Completed")
    protected boolean completed;

    /**
     * Gets the value of the cupItemId property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cupItemId property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCupItemId().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     */
    public List<Integer> getCupItemId() {
        // The list is created lazily, so callers never get null. An empty list marshals as no
        // CupItemId elements at all.
        if (cupItemId == null) {
            cupItemId = new ArrayList<>();
        }
        return this.cupItemId;
    }

    /**
     * Ruft den Wert der completed-Eigenschaft ab.
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * Legt den Wert der completed-Eigenschaft fest.
     */
    public void setCompleted(boolean value) {
        this.completed = value;
    }

}
