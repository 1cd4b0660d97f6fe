package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Nachricht SetCupParameter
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
 *         <element name="CupId" type="int" />
 *         <element name="Parameters" type="globalParametersInfoType" maxOccurs="unbounded"/>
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
    "cupId",
    "parameters"
})
@XmlRootElement(name = "setCupParameter")
public class SetCupParameter {

    // The element name must keep the capital C to match CupId. A missing element leaves cupId at
    // 0.
    @XmlElement(name = "CupId")
    protected int cupId;
    // The schema needs at least one Parameters element. Nothing in this class checks that, so
    // callers must add entries through getParameters() before sending.
    @XmlElement(name = "Parameters", required = true)
    protected List<GlobalParametersInfoType> parameters;

    /**
     * Ruft den Wert der cupId-Eigenschaft ab.
     * 
     */
    public int getCupId() {
        return cupId;
    }

    /**
     * Legt den Wert der cupId-Eigenschaft fest.
     * 
     */
    public void setCupId(int value) {
        this.cupId = value;
    }

    /**
     * Gets the value of the parameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GlobalParametersInfoType }
     * 
     * 
     */
    public List<GlobalParametersInfoType> getParameters() {
        // The list is created on first access, so the result is never null. A request without
        // Parameters elements yields an empty list.
        if (parameters == null) {
            parameters = new ArrayList<GlobalParametersInfoType>();
        }
        return this.parameters;
    }

}
