package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements inherited from CupInfoType are written before CupID and CostumColumns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CupType", propOrder = {
    "cupID",
    "costumColumns"
})
public class CupType
    extends CupInfoType
{

    // CupID is a primitive int, so 0 stands in when the element is missing.
    @XmlElement(name = "CupID")
    protected int cupID;
    // The element and field name CostumColumns is used exactly as spelled. Renaming it changes the
    // XML.
    @XmlElement(name = "CostumColumns")
    protected List<CustomColumnType> costumColumns;

    /**
     * Ruft den Wert der cupID-Eigenschaft ab.
     * 
     */
    public int getCupID() {
        return cupID;
    }

    /**
     * Legt den Wert der cupID-Eigenschaft fest.
     * 
     */
    public void setCupID(int value) {
        this.cupID = value;
    }

    /**
     * Gets the value of the costumColumns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the costumColumns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCostumColumns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomColumnType }
     * 
     * 
     */
    public List<CustomColumnType> getCostumColumns() {
        // The getter never returns null, and changes to the returned list change this object.
        if (costumColumns == null) {
            costumColumns = new ArrayList<CustomColumnType>();
        }
        return this.costumColumns;
    }

}
