package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ConnectionsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConnectionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AggregatorInfo" type="AggregatorInfoType"/>
 *         &lt;element name="OutputConnections" type="ConnectionsType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VisAnalysis" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="VisCertificate" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="externalConnections" type="externalConnectionsType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionsType", propOrder = {
    "id",
    "aggregatorInfo",
    "outputConnections",
    "name",
    "visAnalysis",
    "visCertificate",
    "externalConnections"
})
public class ConnectionsType {

    // Binding uses fields (XmlAccessType.FIELD), so the getter spelling getID does not affect the
    // XML name. An absent ID reads as 0.
    @XmlElement(name = "ID")
    protected int id;
    @XmlElement(name = "AggregatorInfo", required = true)
    protected AggregatorInfoType aggregatorInfo;
    // This field is recursive: every output connection is again a ConnectionsType, so the nodes
    // form a tree. Code that walks it has to recurse through getOutputConnections.
    @XmlElement(name = "OutputConnections")
    protected List<ConnectionsType> outputConnections;
    // There is no annotation, so the element name is the field name, "name" in lower case, as in
    // the schema.
    protected String name;
    // This is a primitive boolean, so a missing VisAnalysis reads as false. Absent and false
    // cannot be told apart.
    @XmlElement(name = "VisAnalysis")
    protected boolean visAnalysis;
    // As with visAnalysis, a missing VisCertificate reads as false.
    @XmlElement(name = "VisCertificate")
    protected boolean visCertificate;
    // There is no annotation, so the element name comes from the field, "externalConnections".
    protected List<ExternalConnectionsType> externalConnections;

    /**
     * Gets the value of the id property.
     * 
     */
    public int getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setID(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the aggregatorInfo property.
     * 
     * @return
     *     possible object is
     *     {@link AggregatorInfoType }
     *     
     */
    public AggregatorInfoType getAggregatorInfo() {
        return aggregatorInfo;
    }

    /**
     * Sets the value of the aggregatorInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregatorInfoType }
     *     
     */
    public void setAggregatorInfo(AggregatorInfoType value) {
        this.aggregatorInfo = value;
    }

    /**
     * Gets the value of the outputConnections property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputConnections property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputConnections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConnectionsType }
     * 
     * 
     */
    public List<ConnectionsType> getOutputConnections() {
        // The list is created on first access, so a node without output connections returns an
        // empty list, never null.
        if (outputConnections == null) {
            outputConnections = new ArrayList<ConnectionsType>();
        }
        return this.outputConnections;
    }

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
     * Gets the value of the visAnalysis property.
     * 
     */
    public boolean isVisAnalysis() {
        return visAnalysis;
    }

    /**
     * Sets the value of the visAnalysis property.
     * 
     */
    public void setVisAnalysis(boolean value) {
        this.visAnalysis = value;
    }

    /**
     * Gets the value of the visCertificate property.
     * 
     */
    public boolean isVisCertificate() {
        return visCertificate;
    }

    /**
     * Sets the value of the visCertificate property.
     * 
     */
    public void setVisCertificate(boolean value) {
        this.visCertificate = value;
    }

    /**
     * Gets the value of the externalConnections property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalConnections property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalConnections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExternalConnectionsType }
     * 
     * 
     */
    public List<ExternalConnectionsType> getExternalConnections() {
        // The list is created on first access, so this getter never returns null.
        if (externalConnections == null) {
            externalConnections = new ArrayList<ExternalConnectionsType>();
        }
        return this.externalConnections;
    }

}
