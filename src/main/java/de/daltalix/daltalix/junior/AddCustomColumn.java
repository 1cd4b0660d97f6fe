package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This request is keyed by CupID, not by the CompetitionID used in the other add requests.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cupID",
    "columnInfo"
})
@XmlRootElement(name = "addCustomColumn")
public class AddCustomColumn {

    // This is a primitive int, so it is always written and is 0 if never set.
    @XmlElement(name = "CupID")
    protected int cupID;
    // required is not enforced. A null columnInfo is left out of the request.
    @XmlElement(name = "ColumnInfo", required = true)
    protected CustomColumnInfoType columnInfo;

    /**
     * Gets the value of the cupID property.
     * 
     */
    public int getCupID() {
        return cupID;
    }

    /**
     * Sets the value of the cupID property.
     * 
     */
    public void setCupID(int value) {
        this.cupID = value;
    }

    /**
     * Gets the value of the columnInfo property.
     * 
     * @return
     *     possible object is
     *     {@link CustomColumnInfoType }
     *     
     */
    public CustomColumnInfoType getColumnInfo() {
        return columnInfo;
    }

    /**
     * Sets the value of the columnInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomColumnInfoType }
     *     
     */
    public void setColumnInfo(CustomColumnInfoType value) {
        this.columnInfo = value;
    }

}
