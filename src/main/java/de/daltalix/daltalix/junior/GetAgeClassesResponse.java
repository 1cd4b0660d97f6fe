package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ageClass"
})
@XmlRootElement(name = "getAgeClassesResponse")
public class GetAgeClassesResponse {

    // Written as repeated AgeClass elements, one per list item.
    @XmlElement(name = "AgeClass")
    protected List<AgeClassType> ageClass;

    /**
     * Gets the value of the ageClass property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ageClass property.
     *
     */
    public List<AgeClassType> getAgeClass() {
        // Never null; a response with no age classes gives an empty list.
        if (ageClass == null) {
            ageClass = new ArrayList<AgeClassType>();
        }
        return this.ageClass;
    }

}
