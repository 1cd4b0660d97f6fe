/*
 * Request payload bound to removeAggregatorCollection with a single int child; field access makes
 * JAXB bind the field directly, not the getter and setter.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id"
})
@XmlRootElement(name = "removeAggregatorCollection")
public class RemoveAggregatorCollection {

    // Without @XmlElement the element name defaults to the lowercase field name id, unlike the
    // capitalised names used elsewhere.
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

}
