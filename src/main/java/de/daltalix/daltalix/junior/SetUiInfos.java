package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Anfrage an mehreren Key, Value, Assotiated Id gleichzeitig.
 * 
 * <p>Java-Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="uiInfos" type="UiInfoKeyValueIdPair" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "uiInfos"
})
@XmlRootElement(name = "setUiInfos")
public class SetUiInfos {

    // The schema needs at least one uiInfos element, each written in list order. An empty list
    // writes none, and nothing here checks it.
    @XmlElement(required = true)
    protected List<UiInfoKeyValueIdPair> uiInfos;

    /**
     * Gets the value of the uiInfos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uiInfos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUiInfos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UiInfoKeyValueIdPair }
     * 
     * 
     */
    public List<UiInfoKeyValueIdPair> getUiInfos() {
        // The list is created on first access, so callers never get null. Pairs are added through
        // this live reference.
        if (uiInfos == null) {
            uiInfos = new ArrayList<UiInfoKeyValueIdPair>();
        }
        return this.uiInfos;
    }

}
