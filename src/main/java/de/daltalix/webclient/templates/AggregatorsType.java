package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for AggregatorsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AggregatorsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ExportAggregatorTreeNodeType" type="ConnectionsType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregatorsType", propOrder = {
    "exportAggregatorTreeNodeType"
})
public class AggregatorsType {

    // Each entry is a ConnectionsType node. It can hold further nodes through OutputConnections,
    // so every entry is the root of a tree.
    @XmlElement(name = "ExportAggregatorTreeNodeType", required = true)
    protected List<ConnectionsType> exportAggregatorTreeNodeType;

    /**
     * Gets the value of the exportAggregatorTreeNodeType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exportAggregatorTreeNodeType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExportAggregatorTreeNodeType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConnectionsType }
     * 
     * 
     */
    public List<ConnectionsType> getExportAggregatorTreeNodeType() {
        // The list is created on first access, so this getter never returns null.
        if (exportAggregatorTreeNodeType == null) {
            exportAggregatorTreeNodeType = new ArrayList<ConnectionsType>();
        }
        return this.exportAggregatorTreeNodeType;
    }

}
