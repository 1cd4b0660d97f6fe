package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for session information. The element order is sessionId, keys, removeItems.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessionId",
    "keys",
    "removeItems"
})
@XmlRootElement(name = "getSessionInformation")
public class GetSessionInformation {

    // These three fields carry no name attribute, so their element names equal the field names.
    // Renaming a field changes the XML.
    @XmlElement(required = true)
    protected String sessionId;
    // Each list entry becomes one keys element. The field is marked required, yet an empty list
    // writes no keys element at all.
    @XmlElement(required = true)
    protected List<String> keys;
    // This primitive boolean is always written, as false when never set.
    protected boolean removeItems;

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the keys property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keys property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeys().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getKeys() {
        // Lazy creation spares callers a null check. Fill the returned live list, since there is
        // no setter.
        if (keys == null) {
            keys = new ArrayList<>();
        }
        return this.keys;
    }

    /**
     * Gets the value of the removeItems property.
     * 
     */
    public boolean isRemoveItems() {
        return removeItems;
    }

    /**
     * Sets the value of the removeItems property.
     * 
     */
    public void setRemoveItems(boolean value) {
        this.removeItems = value;
    }

}
