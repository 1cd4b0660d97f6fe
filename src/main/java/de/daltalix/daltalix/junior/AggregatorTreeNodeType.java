package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This type is recursive: outputConnections holds child nodes, so marshalling one node writes its
 * whole subtree.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregatorTreeNodeType", propOrder = {
    "id",
    "aggregatorInfo",
    "outputConnections"
})
public class AggregatorTreeNodeType {

    // The accessors are getID and setID, while the field is id.
    @XmlElement(name = "ID")
    protected int id;
    // This is optional, so null leaves AggregatorInfo out.
    @XmlElement(name = "AggregatorInfo")
    protected ResultAggregatorInstanceInfoType aggregatorInfo;
    // Children are nested inline, so the node graph must be a tree. A node reachable from itself
    // cannot be marshalled.
    @XmlElement(name = "OutputConnections")
    protected List<AggregatorTreeNodeType> outputConnections;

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
     *     {@link ResultAggregatorInstanceInfoType }
     *     
     */
    public ResultAggregatorInstanceInfoType getAggregatorInfo() {
        return aggregatorInfo;
    }

    /**
     * Sets the value of the aggregatorInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultAggregatorInstanceInfoType }
     *     
     */
    public void setAggregatorInfo(ResultAggregatorInstanceInfoType value) {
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
     * {@link AggregatorTreeNodeType }
     * 
     * 
     */
    public List<AggregatorTreeNodeType> getOutputConnections() {
        // The list is created on first access. Leaf nodes and nodes without the element both yield
        // an empty list.
        if (outputConnections == null) {
            outputConnections = new ArrayList<AggregatorTreeNodeType>();
        }
        return this.outputConnections;
    }

}
