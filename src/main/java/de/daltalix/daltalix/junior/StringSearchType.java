package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for StringSearchType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="StringSearchType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema-instance}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema-instance}string"/>
 *         &lt;element name="CaseSensitive" type="{http://www.w3.org/2001/XMLSchema-instance}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringSearchType", propOrder = {"name", "caseSensitive"})
public class StringSearchType {

    // Name is required and has no default. A null name is accepted by the setter and left out when
    // marshalled.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // A Boolean wrapper, so null means CaseSensitive was absent, which is distinct from false.
    // Writing if (s.isCaseSensitive()) throws NullPointerException on null, so callers must choose
    // the default explicitly.
    @XmlElement(name = "CaseSensitive")
    protected Boolean caseSensitive;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the caseSensitive property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isCaseSensitive() {
        return caseSensitive;
    }

    /**
     * Sets the value of the caseSensitive property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCaseSensitive(Boolean value) {
        this.caseSensitive = value;
    }

}
