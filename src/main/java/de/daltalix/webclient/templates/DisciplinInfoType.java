package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DisciplinInfoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DisciplinInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ResultAssignment" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ResultTableType" type="ResultTableTypeType"/>
 *         &lt;element name="SquadAssignment" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="maxParticipantsPerHeat" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="resultPerRowConstraint" type="IntegerConstraint" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisciplinInfoType", propOrder = {
    "name",
    "resultAssignment",
    "resultTableType",
    "squadAssignment",
    "maxParticipantsPerHeat",
    "resultPerRowConstraint"
})
public class DisciplinInfoType {

    // The XML element is "Name" with a capital letter, while the Java field is lower case.
    @XmlElement(name = "Name", required = true)
    protected String name;
    // The Java side holds the enum. @XmlSchemaType keeps the schema type a plain string whose text
    // must match an @XmlEnumValue.
    @XmlElement(name = "ResultAssignment", required = true)
    @XmlSchemaType(name = "string")
    protected ResultAssignmentType resultAssignment;
    @XmlElement(name = "ResultTableType", required = true)
    protected ResultTableTypeType resultTableType;
    @XmlElement(name = "SquadAssignment", required = true)
    @XmlSchemaType(name = "string")
    protected SquadAssignmentType squadAssignment;
    // This uses the Integer wrapper, so an absent maxParticipantsPerHeat stays null rather than 0.
    // Callers must check for null before unboxing.
    protected Integer maxParticipantsPerHeat;
    // This is null when the element is absent, because it is optional (minOccurs="0").
    protected IntegerConstraint resultPerRowConstraint;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the resultAssignment property.
     * 
     * @return
     *     possible object is
     *     {@link ResultAssignmentType }
     *     
     */
    public ResultAssignmentType getResultAssignment() {
        return resultAssignment;
    }

    /**
     * Sets the value of the resultAssignment property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultAssignmentType }
     *     
     */
    public void setResultAssignment(ResultAssignmentType value) {
        this.resultAssignment = value;
    }

    /**
     * Gets the value of the resultTableType property.
     * 
     * @return
     *     possible object is
     *     {@link ResultTableTypeType }
     *     
     */
    public ResultTableTypeType getResultTableType() {
        return resultTableType;
    }

    /**
     * Sets the value of the resultTableType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultTableTypeType }
     *     
     */
    public void setResultTableType(ResultTableTypeType value) {
        this.resultTableType = value;
    }

    /**
     * Gets the value of the squadAssignment property.
     * 
     * @return
     *     possible object is
     *     {@link SquadAssignmentType }
     *     
     */
    public SquadAssignmentType getSquadAssignment() {
        return squadAssignment;
    }

    /**
     * Sets the value of the squadAssignment property.
     * 
     * @param value
     *     allowed object is
     *     {@link SquadAssignmentType }
     *     
     */
    public void setSquadAssignment(SquadAssignmentType value) {
        this.squadAssignment = value;
    }

    /**
     * Gets the value of the maxParticipantsPerHeat property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxParticipantsPerHeat() {
        return maxParticipantsPerHeat;
    }

    /**
     * Sets the value of the maxParticipantsPerHeat property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxParticipantsPerHeat(Integer value) {
        this.maxParticipantsPerHeat = value;
    }

    /**
     * Gets the value of the resultPerRowConstraint property.
     * 
     * @return
     *     possible object is
     *     {@link IntegerConstraint }
     *     
     */
    public IntegerConstraint getResultPerRowConstraint() {
        return resultPerRowConstraint;
    }

    /**
     * Sets the value of the resultPerRowConstraint property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntegerConstraint }
     *     
     */
    public void setResultPerRowConstraint(IntegerConstraint value) {
        this.resultPerRowConstraint = value;
    }

}
