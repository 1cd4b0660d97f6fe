package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für LanguageType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LanguageType", propOrder = {"languageId", "languageName"})
public class LanguageType {

    // Primitive int: an absent LanguageId reads as 0.
    @XmlElement(name = "LanguageId")
    protected int languageId;
    // Required only in the schema; setLanguageName accepts null.
    @XmlElement(name = "LanguageName", required = true)
    protected String languageName;

    /**
     * Ruft den Wert der languageId-Eigenschaft ab.
     *
     */
    public int getLanguageId() {
        return languageId;
    }

    /**
     * Legt den Wert der languageId-Eigenschaft fest.
     *
     */
    public void setLanguageId(int value) {
        this.languageId = value;
    }

    /**
     * Ruft den Wert der languageName-Eigenschaft ab.
     *
     */
    public String getLanguageName() {
        return languageName;
    }

    /**
     * Legt den Wert der languageName-Eigenschaft fest.
     *
     */
    public void setLanguageName(String value) {
        this.languageName = value;
    }

}
