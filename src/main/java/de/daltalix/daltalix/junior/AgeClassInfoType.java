package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This is a named type, extended by AgeClassType. Its elements are written first, before any
 * subclass elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgeClassInfoType", propOrder = {
    "name",
    "billingPricePerTeam",
    "minTeamMembers",
    "maxTeamMembers",
    "minMembersPerGender",
    "maleMembersLessThan",
    "femaleMembersLessThan",
    "externalCompetitionSystemId",
    "maxDisciplinesPerParticipant",
    "allParticipantsAreRegisteredAutomatically",
    "readOnlySchedule"
})
@XmlSeeAlso({
    // XmlSeeAlso puts AgeClassType into the JAXB context, so a value declared as this type can be
    // marshalled and unmarshalled as the subclass via xsi:type.
    AgeClassType.class
})
public class AgeClassInfoType {

    // No element names are given in this class, so each field's own lowercase name is used as its
    // XML element name.
    @XmlElement(required = true)
    protected String name;
    // This is a binary float, so prices like 0.1 are not stored exactly. Null leaves the element
    // out.
    protected Float billingPricePerTeam;
    // All the member limits are boxed, so null means the element is absent rather than 0.
    protected Integer minTeamMembers;
    protected Integer maxTeamMembers;
    protected Integer minMembersPerGender;
    // No relation between these counts is checked here. For example, a minTeamMembers above
    // maxTeamMembers is stored and sent as is.
    protected Integer maleMembersLessThan;
    protected Integer femaleMembersLessThan;
    protected String externalCompetitionSystemId;
    protected Integer maxDisciplinesPerParticipant;
    // These primitive booleans are always written and default to false, unlike the optional counts
    // above.
    protected boolean allParticipantsAreRegisteredAutomatically;
    protected boolean readOnlySchedule;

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
     * Gets the value of the billingPricePerTeam property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getBillingPricePerTeam() {
        return billingPricePerTeam;
    }

    /**
     * Sets the value of the billingPricePerTeam property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setBillingPricePerTeam(Float value) {
        this.billingPricePerTeam = value;
    }

    /**
     * Gets the value of the minTeamMembers property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMinTeamMembers() {
        return minTeamMembers;
    }

    /**
     * Sets the value of the minTeamMembers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMinTeamMembers(Integer value) {
        this.minTeamMembers = value;
    }

    /**
     * Gets the value of the maxTeamMembers property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxTeamMembers() {
        return maxTeamMembers;
    }

    /**
     * Sets the value of the maxTeamMembers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxTeamMembers(Integer value) {
        this.maxTeamMembers = value;
    }

    /**
     * Gets the value of the minMembersPerGender property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMinMembersPerGender() {
        return minMembersPerGender;
    }

    /**
     * Sets the value of the minMembersPerGender property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMinMembersPerGender(Integer value) {
        this.minMembersPerGender = value;
    }

    /**
     * Gets the value of the maleMembersLessThan property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaleMembersLessThan() {
        return maleMembersLessThan;
    }

    /**
     * Sets the value of the maleMembersLessThan property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaleMembersLessThan(Integer value) {
        this.maleMembersLessThan = value;
    }

    /**
     * Gets the value of the femaleMembersLessThan property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFemaleMembersLessThan() {
        return femaleMembersLessThan;
    }

    /**
     * Sets the value of the femaleMembersLessThan property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFemaleMembersLessThan(Integer value) {
        this.femaleMembersLessThan = value;
    }

    /**
     * Gets the value of the externalCompetitionSystemId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalCompetitionSystemId() {
        return externalCompetitionSystemId;
    }

    /**
     * Sets the value of the externalCompetitionSystemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalCompetitionSystemId(String value) {
        this.externalCompetitionSystemId = value;
    }

    /**
     * Gets the value of the maxDisciplinesPerParticipant property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxDisciplinesPerParticipant() {
        return maxDisciplinesPerParticipant;
    }

    /**
     * Sets the value of the maxDisciplinesPerParticipant property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxDisciplinesPerParticipant(Integer value) {
        this.maxDisciplinesPerParticipant = value;
    }

    /**
     * Gets the value of the allParticipantsAreRegisteredAutomatically property.
     * 
     */
    public boolean isAllParticipantsAreRegisteredAutomatically() {
        return allParticipantsAreRegisteredAutomatically;
    }

    /**
     * Sets the value of the allParticipantsAreRegisteredAutomatically property.
     * 
     */
    public void setAllParticipantsAreRegisteredAutomatically(boolean value) {
        this.allParticipantsAreRegisteredAutomatically = value;
    }

    /**
     * Gets the value of the readOnlySchedule property.
     * 
     */
    public boolean isReadOnlySchedule() {
        return readOnlySchedule;
    }

    /**
     * Sets the value of the readOnlySchedule property.
     * 
     */
    public void setReadOnlySchedule(boolean value) {
        this.readOnlySchedule = value;
    }

}
