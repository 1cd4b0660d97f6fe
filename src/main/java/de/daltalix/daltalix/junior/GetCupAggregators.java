/*
 * Request for getCupAggregators naming a cup by a single CupID element.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cupID"
})
@XmlRootElement(name = "getCupAggregators")
public class GetCupAggregators {

    // Primitive int with no null state, so the element is never omitted and carries 0 when unset.
    @XmlElement(name = "CupID")
    protected int cupID;

    public int getCupID() {
        return cupID;
    }

    public void setCupID(int value) {
        this.cupID = value;
    }

}
