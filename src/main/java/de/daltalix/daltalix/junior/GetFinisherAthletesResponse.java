package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Finisher" type="FinisherType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="PendingAgeClasses" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="PendingTeams" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="PendingAthletes" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "finisher",
        "pendingAgeClasses",
        "pendingTeams",
        "pendingAthletes"
})
@XmlRootElement(name = "getFinisherAthletesResponse")
public class GetFinisherAthletesResponse {

    // Finisher entries come first and the three Pending flags follow, in the order fixed by
    // propOrder. The list may be empty.
    @XmlElement(name = "Finisher")
    protected List<FinisherType> finisher;
    // This is a primitive boolean because the flag is required. It defaults to false, so an object
    // built without setting it reports nothing pending.
    @XmlElement(name = "PendingAgeClasses")
    protected boolean pendingAgeClasses;
    // The same rule applies as for PendingAgeClasses: it is always present in the XML and false
    // unless set.
    @XmlElement(name = "PendingTeams")
    protected boolean pendingTeams;
    // Only the athletes response carries this flag. The teams response has just the other two.
    @XmlElement(name = "PendingAthletes")
    protected boolean pendingAthletes;

    /**
     * Gets the value of the finisher property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the finisher property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getFinisher().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FinisherType }
     *
     *
     */
    public List<FinisherType> getFinisher() {
        // This never returns null, even when no Finisher elements were present.
        if (finisher == null) {
            finisher = new ArrayList<>();
        }
        // This is the live reference, and callers add entries through it since there is no setter.
        return this.finisher;
    }

    /**
     * Gets the value of the pendingAgeClasses property.
     *
     */
    public boolean isPendingAgeClasses() {
        return pendingAgeClasses;
    }

    /**
     * Sets the value of the pendingAgeClasses property.
     *
     */
    public void setPendingAgeClasses(boolean value) {
        this.pendingAgeClasses = value;
    }

    /**
     * Gets the value of the pendingTeams property.
     *
     */
    public boolean isPendingTeams() {
        return pendingTeams;
    }

    /**
     * Sets the value of the pendingTeams property.
     *
     */
    public void setPendingTeams(boolean value) {
        this.pendingTeams = value;
    }

    /**
     * Gets the value of the pendingAthletes property.
     *
     */
    public boolean isPendingAthletes() {
        return pendingAthletes;
    }

    /**
     * Sets the value of the pendingAthletes property.
     *
     */
    public void setPendingAthletes(boolean value) {
        this.pendingAthletes = value;
    }

}
