package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response holding any number of SquadScheduleItem elements, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "squadScheduleItem"
})
@XmlRootElement(name = "getSquadScheduleResponse")
public class GetSquadScheduleResponse {

    @XmlElement(name = "SquadScheduleItem")
    protected List<SquadScheduleItemType> squadScheduleItem;

    /**
     * Gets the value of the squadScheduleItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the squadScheduleItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSquadScheduleItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SquadScheduleItemType }
     *
     *
     */
    public List<SquadScheduleItemType> getSquadScheduleItem() {
        // Never returns null. The list is made on first access and returned live, so adding to it
        // is how items are set.
        if (squadScheduleItem == null) {
            squadScheduleItem = new ArrayList<>();
        }
        return this.squadScheduleItem;
    }

}
