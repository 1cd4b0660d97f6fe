package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scheduleItemID",
    "resolveLinkedItems"
})
@XmlRootElement(name = "getScheduleItemInfo")
public class GetScheduleItemInfo {

    // This int is always sent, as 0 when unset.
    @XmlElement(name = "ScheduleItemID")
    protected int scheduleItemID;
    // With no @XmlElement, the element name is the field name, resolveLinkedItems, and renaming
    // the field changes the XML. As a Boolean, null leaves the element out rather than sending
    // false.
    protected Boolean resolveLinkedItems;

    /**
     * Gets the value of the scheduleItemID property.
     * 
     */
    public int getScheduleItemID() {
        return scheduleItemID;
    }

    /**
     * Sets the value of the scheduleItemID property.
     * 
     */
    public void setScheduleItemID(int value) {
        this.scheduleItemID = value;
    }

    /**
     * Gets the value of the resolveLinkedItems property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isResolveLinkedItems() {
        return resolveLinkedItems;
    }

    /**
     * Sets the value of the resolveLinkedItems property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setResolveLinkedItems(Boolean value) {
        this.resolveLinkedItems = value;
    }

}
