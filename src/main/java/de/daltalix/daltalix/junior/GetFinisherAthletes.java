package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CupID" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
        "cupID"
})
@XmlRootElement(name = "getFinisherAthletes")
public class GetFinisherAthletes {

    // This required element is held as a primitive int, so it can never be absent. A request built
    // without setCupID sends CupID 0.
    @XmlElement(name = "CupID")
    protected int cupID;

    /**
     * Gets the value of the cupID property.
     *
     */
    public int getCupID() {
        return cupID;
    }

    /**
     * Sets the value of the cupID property.
     *
     */
    public void setCupID(int value) {
        // The value is stored without validation.
        this.cupID = value;
    }

}
