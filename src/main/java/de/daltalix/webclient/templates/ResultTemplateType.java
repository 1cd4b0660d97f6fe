package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultTemplateType complex type (root of the .art result evaluation templates).
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ResultTemplateType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Inputs" type="InputsType"/>
 *         &lt;element name="GlobalParameters" type="GlobalParametersType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultTemplateType", propOrder = {
    "inputs",
    "globalParameters"
})
@XmlRootElement(name = "ResultTemplate", namespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ResultTemplateType {

    @XmlElement(name = "Inputs", required = true)
    protected InputsType inputs;
    @XmlElement(name = "GlobalParameters", required = true)
    protected GlobalParametersType globalParameters;

    /**
     * Gets the value of the inputs property.
     * 
     * @return
     *     possible object is
     *     {@link InputsType }
     *     
     */
    public InputsType getInputs() {
        return inputs;
    }

    /**
     * Sets the value of the inputs property.
     * 
     * @param value
     *     allowed object is
     *     {@link InputsType }
     *     
     */
    public void setInputs(InputsType value) {
        this.inputs = value;
    }

    /**
     * Gets the value of the globalParameters property.
     * 
     * @return
     *     possible object is
     *     {@link GlobalParametersType }
     *     
     */
    public GlobalParametersType getGlobalParameters() {
        return globalParameters;
    }

    /**
     * Sets the value of the globalParameters property.
     * 
     * @param value
     *     allowed object is
     *     {@link GlobalParametersType }
     *     
     */
    public void setGlobalParameters(GlobalParametersType value) {
        this.globalParameters = value;
    }

}
