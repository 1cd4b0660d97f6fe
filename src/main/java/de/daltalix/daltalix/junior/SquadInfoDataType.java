package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SquadInfoDataType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="SquadInfoDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="orderIndex" type="{http://www.w3.org/2001/XMLSchema-instance}int" minOccurs="0"/>
 *         &lt;element name="customName" type="{http://www.w3.org/2001/XMLSchema-instance}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SquadInfoDataType", propOrder = {"orderIndex", "customName"})
@XmlSeeAlso({SquadInfoType.class})
public class SquadInfoDataType {

    // Subclasses SquadInfoType and SquadType, listed in XmlSeeAlso, write these two elements
    // before their own. orderIndex is an Integer so that null can mean absent; unboxing it without
    // a null check throws NullPointerException.
    protected Integer orderIndex;
    // Null omits the customName element, while an empty string is still written as an empty
    // element.
    protected String customName;

    /**
     * Gets the value of the orderIndex property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getOrderIndex() {
        return orderIndex;
    }

    /**
     * Sets the value of the orderIndex property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOrderIndex(Integer value) {
        this.orderIndex = value;
    }

    /**
     * Gets the value of the customName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomName() {
        return customName;
    }

    /**
     * Sets the value of the customName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomName(String value) {
        this.customName = value;
    }

}
