package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response listing squads. Each Squads element becomes one list entry, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "squads"
})
@XmlRootElement(name = "getSquadDiscAssignmentsResponse")
public class GetSquadDiscAssignmentsResponse {

    @XmlElement(name = "Squads")
    protected List<SquadType> squads;

    /**
     * Gets the value of the squads property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the squads property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSquads().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SquadType }
     *
     *
     */
    public List<SquadType> getSquads() {
        // Lazy creation means callers never get null. Change the returned live list, as there is
        // no setter.
        if (squads == null) {
            squads = new ArrayList<>();
        }
        return this.squads;
    }

}
