package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"key", "assotiatedId"})
@XmlRootElement(name = "getUiInfo")
public class GetUiInfo {

    // Required only in the schema; nothing here rejects a null key.
    @XmlElement(name = "Key", required = true)
    protected String key;
    // Integer rather than int so the element is optional: null means AssotiatedId is omitted, not
    // sent as 0.
    @XmlElement(name = "AssotiatedId")
    protected Integer assotiatedId;

    /**
     * Ruft den Wert der key-Eigenschaft ab.
     *
     */
    public String getKey() {
        return key;
    }

    /**
     * Legt den Wert der key-Eigenschaft fest.
     *
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Ruft den Wert der assotiatedId-Eigenschaft ab.
     *
     */
    public Integer getAssotiatedId() {
        return assotiatedId;
    }

    /**
     * Legt den Wert der assotiatedId-Eigenschaft fest.
     *
     */
    public void setAssotiatedId(Integer value) {
        this.assotiatedId = value;
    }

}
