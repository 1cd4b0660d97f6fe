package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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
 *         <element name="GlobalParameters" type="GlobalParametersType" maxOccurs="unbounded" minOccurs="0"/>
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
        "globalParameters"
})
@XmlRootElement(name = "getGlobalParametersResponse")
public class GetGlobalParametersResponse {

    // The schema allows any number of GlobalParameters elements, including none. Each list entry
    // is one element.
    @XmlElement(name = "GlobalParameters")
    protected List<GlobalParametersType> globalParameters;

    /**
     * Gets the value of the globalParameters property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the globalParameters property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getGlobalParameters().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GlobalParametersType }
     *
     *
     */
    public List<GlobalParametersType> getGlobalParameters() {
        // Lazy creation keeps the getter from returning null. An empty response yields an empty
        // list.
        if (globalParameters == null) {
            globalParameters = new ArrayList<>();
        }
        // This is the live list, so additions change this object. No setter exists.
        return this.globalParameters;
    }

}
