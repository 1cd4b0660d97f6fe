package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DisciplinTemplateType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DisciplinTemplateType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DisciplinInfo" type="DisciplinInfoType"/>
 *         &lt;element name="ResultType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ResultFormat" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="HeightList" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PrintAttempts" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="GlobalParameters" type="GlobalParametersType"/>
 *         &lt;element name="OutputConnections" type="ConnectionsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinTemplateType", propOrder = {
    "disciplinInfo",
    "resultType",
    "resultFormat",
    "heightList",
    "printAttempts",
    "globalParameters",
    "outputConnections"
})
@XmlRootElement(name = "DisciplinTemplate", namespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class DisciplinTemplateType {

    // This is the root element class. A DisciplinTemplate document in the junior namespace
    // unmarshals directly to this type.
    @XmlElement(name = "DisciplinInfo", required = true)
    protected DisciplinInfoType disciplinInfo;
    // The enum is bound from string text. The text must match an @XmlEnumValue of ResultTypeType.
    @XmlElement(name = "ResultType", required = true)
    @XmlSchemaType(name = "string")
    protected ResultTypeType resultType;
    @XmlElement(name = "ResultFormat", required = true)
    @XmlSchemaType(name = "string")
    protected ResultFormatType resultFormat;
    // The height list is kept as one string. Any splitting into single heights happens outside
    // this class.
    @XmlElement(name = "HeightList", required = true)
    protected String heightList;
    // This uses the Integer wrapper, so PrintAttempts stays null when absent (minOccurs="0").
    @XmlElement(name = "PrintAttempts")
    protected Integer printAttempts;
    @XmlElement(name = "GlobalParameters", required = true)
    protected GlobalParametersType globalParameters;
    // A single ConnectionsType forms the root of the output tree. In ConnectionsType itself,
    // OutputConnections is a list.
    @XmlElement(name = "OutputConnections", required = true)
    protected ConnectionsType outputConnections;

    /**
     * Gets the value of the disciplinInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DisciplinInfoType }
     *     
     */
    public DisciplinInfoType getDisciplinInfo() {
        return disciplinInfo;
    }

    /**
     * Sets the value of the disciplinInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplinInfoType }
     *     
     */
    public void setDisciplinInfo(DisciplinInfoType value) {
        this.disciplinInfo = value;
    }

    /**
     * Gets the value of the resultType property.
     * 
     * @return
     *     possible object is
     *     {@link ResultTypeType }
     *     
     */
    public ResultTypeType getResultType() {
        return resultType;
    }

    /**
     * Sets the value of the resultType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultTypeType }
     *     
     */
    public void setResultType(ResultTypeType value) {
        this.resultType = value;
    }

    /**
     * Gets the value of the resultFormat property.
     * 
     * @return
     *     possible object is
     *     {@link ResultFormatType }
     *     
     */
    public ResultFormatType getResultFormat() {
        return resultFormat;
    }

    /**
     * Sets the value of the resultFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultFormatType }
     *     
     */
    public void setResultFormat(ResultFormatType value) {
        this.resultFormat = value;
    }

    /**
     * Gets the value of the heightList property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeightList() {
        return heightList;
    }

    /**
     * Sets the value of the heightList property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeightList(String value) {
        this.heightList = value;
    }

    /**
     * Gets the value of the printAttempts property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPrintAttempts() {
        return printAttempts;
    }

    /**
     * Sets the value of the printAttempts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrintAttempts(Integer value) {
        this.printAttempts = value;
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

    /**
     * Gets the value of the outputConnections property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectionsType }
     *     
     */
    public ConnectionsType getOutputConnections() {
        return outputConnections;
    }

    /**
     * Sets the value of the outputConnections property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectionsType }
     *     
     */
    public void setOutputConnections(ConnectionsType value) {
        this.outputConnections = value;
    }

}
