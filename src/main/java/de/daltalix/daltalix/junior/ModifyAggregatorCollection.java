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
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="AggregatorCollection" type="AggregatorCollectionInfoType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "aggregatorCollection"})
@XmlRootElement(name = "modifyAggregatorCollection")
public class ModifyAggregatorCollection {

    // Maps the XML element Id. As a primitive it defaults to 0 when missing.
    @XmlElement(name = "Id")
    protected int id;
    // AggregatorCollection is required by the schema. A null set through the setter drops the
    // element from the written XML.
    @XmlElement(name = "AggregatorCollection", required = true)
    protected AggregatorCollectionInfoType aggregatorCollection;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     */
    public int getId() {
        // Returns 0 when Id was absent.
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der aggregatorCollection-Eigenschaft ab.
     *
     * @return possible object is
     * {@link AggregatorCollectionInfoType }
     */
    public AggregatorCollectionInfoType getAggregatorCollection() {
        return aggregatorCollection;
    }

    /**
     * Legt den Wert der aggregatorCollection-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link AggregatorCollectionInfoType }
     */
    public void setAggregatorCollection(AggregatorCollectionInfoType value) {
        this.aggregatorCollection = value;
    }

}
