package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TeamInfoType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TeamInfoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema-instance}teamInfoDataType">
 *       &lt;sequence>
 *         &lt;element name="ageClass" type="{http://www.w3.org/2001/XMLSchema-instance}ageClassType"/>
 *         &lt;element name="squadId" type="{http://www.w3.org/2001/XMLSchema-instance}int" minOccurs="0"/>
 *         &lt;element name="squadInfo" type="{http://www.w3.org/2001/XMLSchema-instance}squadInfoDataType" minOccurs="0"/>
 *         &lt;element name="noOfAthletes" type="{http://www.w3.org/2001/XMLSchema-instance}int" minOccurs="0"/>
 *         &lt;element name="billingClub" type="{http://www.w3.org/2001/XMLSchema-instance}clubShortType" minOccurs="0"/>
 *         &lt;element name="externalCompetitionSystemId" type="{http://www.w3.org/2001/XMLSchema-instance}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeamInfoType", propOrder = {"ageClass", "squadId", "squadInfo", "noOfAthletes", "billingClub", "externalCompetitionSystemId"})
@XmlSeeAlso({TeamType.class})
public class TeamInfoType
        extends TeamInfoDataType {

    // Elements from TeamInfoDataType come first, then ageClass, squadId, squadInfo, noOfAthletes,
    // billingClub, externalCompetitionSystemId in propOrder. ageClass is the only required element
    // here, yet its setter still accepts null.
    @XmlElement(required = true)
    protected AgeClassType ageClass;
    // squadId and squadInfo are separate optional elements. Nothing here keeps them consistent, so
    // either, both or neither may be set.
    protected Integer squadId;
    // Declared as SquadInfoDataType, so it may hold a SquadInfoType or SquadType instance, both
    // reachable through XmlSeeAlso. JAXB writes such a subclass instance with an xsi:type
    // attribute.
    protected SquadInfoDataType squadInfo;
    // An Integer wrapper, so null means the count was not sent, which is distinct from 0.
    protected Integer noOfAthletes;
    // Optional, so null omits the billingClub element.
    protected ClubShortType billingClub;
    // An optional string: null omits the element, while an empty string is still written.
    protected String externalCompetitionSystemId;

    /**
     * Gets the value of the ageClass property.
     *
     * @return possible object is
     * {@link AgeClassType }
     */
    public AgeClassType getAgeClass() {
        return ageClass;
    }

    /**
     * Sets the value of the ageClass property.
     *
     * @param value allowed object is
     *              {@link AgeClassType }
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

    /**
     * Gets the value of the squadId property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSquadId() {
        return squadId;
    }

    /**
     * Sets the value of the squadId property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSquadId(Integer value) {
        this.squadId = value;
    }

    /**
     * Gets the value of the squadInfo property.
     *
     * @return possible object is
     * {@link SquadInfoDataType }
     */
    public SquadInfoDataType getSquadInfo() {
        return squadInfo;
    }

    /**
     * Sets the value of the squadInfo property.
     *
     * @param value allowed object is
     *              {@link SquadInfoDataType }
     */
    public void setSquadInfo(SquadInfoDataType value) {
        this.squadInfo = value;
    }

    /**
     * Gets the value of the noOfAthletes property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getNoOfAthletes() {
        return noOfAthletes;
    }

    /**
     * Sets the value of the noOfAthletes property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setNoOfAthletes(Integer value) {
        this.noOfAthletes = value;
    }

    /**
     * Gets the value of the billingClub property.
     *
     * @return possible object is
     * {@link ClubShortType }
     */
    public ClubShortType getBillingClub() {
        return billingClub;
    }

    /**
     * Sets the value of the billingClub property.
     *
     * @param value allowed object is
     *              {@link ClubShortType }
     */
    public void setBillingClub(ClubShortType value) {
        this.billingClub = value;
    }

    /**
     * Gets the value of the externalCompetitionSystemId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExternalCompetitionSystemId() {
        return externalCompetitionSystemId;
    }

    /**
     * Sets the value of the externalCompetitionSystemId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExternalCompetitionSystemId(String value) {
        this.externalCompetitionSystemId = value;
    }

}
