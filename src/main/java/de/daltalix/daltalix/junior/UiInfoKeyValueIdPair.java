package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *    UIINFO TUPLE THAT SAVES THE CODE OF A FOLDER
 *         
 * 
 * <p>Java-Klasse für UiInfoKeyValueIdPair complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="UiInfoKeyValueIdPair">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.daltalix.de/DaltaLix/Junior/}UiInfoKeyValuePair">
 *       &lt;sequence>
 *         &lt;element name="valueAsId" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiInfoKeyValueIdPair", propOrder = {
    "valueAsId"
})
public class UiInfoKeyValueIdPair
    extends UiInfoKeyValuePair
{

    // valueAsId is a primitive boolean, so a missing element reads as false and the element is
    // always written. In the sequence it comes after the inherited Key and Value, because
    // extension content follows the base type's content.
    protected boolean valueAsId;

    /**
     * Ruft den Wert der valueAsId-Eigenschaft ab.
     * 
     */
    public boolean isValueAsId() {
        return valueAsId;
    }

    /**
     * Legt den Wert der valueAsId-Eigenschaft fest.
     * 
     */
    public void setValueAsId(boolean value) {
        this.valueAsId = value;
    }

}
